package com.callefen.ecloudassistant.expandable;

import android.view.View;

/**
 * Called when a group row is tapped, with the group's new expanded state.
 */
public interface GroupClickListener {
    /**
     * 组项点击
     *
     * @param view          组项布局视图
     * @param groupPosition 组索引
     * @param isExpand      是否展开 true展开; false收起
     */
    void onGroupItemClick(View view, int groupPosition, boolean isExpand);
}
