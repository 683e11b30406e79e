package com.callefen.ecloudassistant.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the group list, the child lists of each group, and whether checkboxes are shown.
 */
public class DocDateSource {

    //组列表
    private List<GroupBean> groupList = new ArrayList<>();
    //各组的子项列表
    private List<List<ChildBean>> childList = new ArrayList<>();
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
     * Reports empty when there are no groups, whatever the child lists hold.
     */
    public boolean isEmpty() {
        if (getGroupList().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts the child under the group of that title; a new title makes a new group at the end.
     */
    public void addChild(String groupTitle, ChildBean child) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupTitle().equals(groupTitle)) {
                childList.get(i).add(child);
                return;
            }
        }
        GroupBean group = new GroupBean();
        group.setGroupTitle(groupTitle);
        groupList.add(group);
        List<ChildBean> children = new ArrayList<>();
        children.add(child);
        childList.add(children);
    }

    /**
     * Checks or unchecks the group, and all its children with it.
     */
    public void toggleGroup(int groupPosition) {
        GroupBean group = groupList.get(groupPosition);
        group.setGroupChecked(!group.isGroupChecked());
        for (ChildBean child : childList.get(groupPosition)) {
            child.setChildChecked(group.isGroupChecked());
        }
    }

    /**
     * Checks or unchecks the child; its group is checked when all its children are.
     */
    public void toggleChild(int groupPosition, int childPosition) {
        ChildBean child = childList.get(groupPosition).get(childPosition);
        child.setChildChecked(!child.isChildChecked());
        boolean all = true;
        for (ChildBean other : childList.get(groupPosition)) {
            all = all && other.isChildChecked();
        }
        groupList.get(groupPosition).setGroupChecked(all);
    }

    /**
     * Drops the checked children, and the groups left without any.
     */
    public void removeChecked() {
        for (int i = groupList.size() - 1; i >= 0; i--) {
            Iterator<ChildBean> children = childList.get(i).iterator();
            while (children.hasNext()) {
                if (children.next().isChildChecked()) {
                    children.remove();
                }
            }
            if (childList.get(i).isEmpty()) {
                groupList.remove(i);
                childList.remove(i);
            }
        }
    }
}
