/*
 * Maps a group and child position to a child view type number.
 */
package com.callefen.ecloudassistant.expandable;

/**
 * 子项类型提供者
 */

public interface ChildTypeProvider {

    int getChildType(int groupPosition, int childPosition);
}
