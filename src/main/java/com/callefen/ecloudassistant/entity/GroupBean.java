/*
 * Holds a group title and a checked flag as package-visible fields with plain accessors. They
 * default to null and false.
 */
package com.callefen.ecloudassistant.entity;

public class GroupBean {
	String groupTitle;
	boolean isGroupChecked;
	public String getGroupTitle() {
		return groupTitle;
	}
	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}
	public boolean isGroupChecked() {
		return isGroupChecked;
	}
	public void setGroupChecked(boolean isGroupChecked) {
		this.isGroupChecked = isGroupChecked;
	}
}
