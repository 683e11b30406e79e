package com.callefen.ecloudassistant.entity;

import java.util.List;

/**
 * Holds the group list, the child lists of each group, and whether checkboxes are shown.
 */
public class DocDateSource {

    //组列表
    private List<GroupBean> groupList;
    //各组的子项列表
    private List<List<ChildBean>> childList;
    //是否显示复选框
    private boolean isShowCb;

    public List<GroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupBean> groupList) {
        this.groupList = groupList;
    }

    public List<List<ChildBean>> getChildList() {
        return childList;
    }

    public void setChildList(List<List<ChildBean>> childList) {
        this.childList = childList;
    }

    public boolean isShowCb() {
        return isShowCb;
    }

    public void setShowCb(boolean showCb) {
        isShowCb = showCb;
    }


    /**
     * Reports empty when there are no groups, whatever the child lists hold; it throws
     * NullPointerException if groupList was never set.
     */
    public boolean isEmpty() {
        if (getGroupList().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }
}
