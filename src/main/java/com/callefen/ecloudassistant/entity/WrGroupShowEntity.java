/*
 * Holds one group member's code, name and role; each getter trims its field without a null check,
 * so reading an unset field throws NullPointerException.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 查看小组实体类，包括组员和组信息
 */
public class WrGroupShowEntity {
    //组员信息
    private String group_user_code;//用户ID
    private String name;//用户姓名
    private String role_name;//医生在小组中的角色
    public String getGroup_user_code() {
        return group_user_code.trim();
    }
    public void setGroup_user_code(String group_user_code) {
        this.group_user_code = group_user_code;
    }
    public String getName() {
        return name.trim();
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getRole_name() {
        return role_name.trim();
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}
