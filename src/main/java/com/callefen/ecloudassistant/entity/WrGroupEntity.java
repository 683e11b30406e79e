/*
 * Holds one group entry with its id, name, the user's role and unread-message data, plus a text
 * colour for display. getGroup_id and getGroup_name map null to an empty string and trim; the
 * other getters return raw values that may be null.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 分组实体类 包括分组,小组,医生选择实体类
 */
public class WrGroupEntity  {
    private String group_id;//分组ID
    private String group_name;//分组名称
    private String group_user_role;//小组的医生角色:1.组长
    private String role_name;//医生在小组中的职位

    /**
     * Defaults to the colour name "black" instead of null, so code reading it gets a value even
     * when nothing set it.
     */
    private String textColor="black";

    /**
     * Held as a string, so an unread count such as "3" must be parsed before testing whether it is
     * above zero.
     */
    private String countsum;//组未读消息数量
    private String msgtime;//组最新的消息时间

    public String getGroup_id() {
        return group_id==null?"":group_id.trim();
    }
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
    public String getGroup_name() {
        return group_name==null?"":group_name.trim();
    }
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_user_role() {
        return group_user_role;
    }

    public void setGroup_user_role(String group_user_role) {
        this.group_user_role = group_user_role;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getCountsum() {
        return countsum;
    }

    public void setCountsum(String countsum) {
        this.countsum = countsum;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }

}
