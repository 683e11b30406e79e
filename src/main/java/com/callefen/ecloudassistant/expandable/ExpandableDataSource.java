/*
 * Declares what an expandable list needs from its data: group and child counts, items by position,
 * and a view for each group and child row. DemoDockingAdapterDataSource implements it with
 * parallel group and child lists.
 */
package com.callefen.ecloudassistant.expandable;

import android.view.View;
import android.view.ViewGroup;

/**
 * 数据源代理
 */
public interface ExpandableDataSource {
    int getGroupCount();

    int getChildCount(int groupPosition);

    /**
     * Typed as Object, so implementations choose what a group item is;
     * DemoDockingAdapterDataSource returns the child list.
     */
    Object getGroup(int groupPosition);

    Object getChildItem(int groupPosition, int childPosition);

    View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
}
