/*
 * Adapts an ExpandableListView to an ExpandableDataSource. Counts, items and row views are all
 * forwarded to that delegate. Group ids are the group position. The held list view is read only in
 * getChildType, to tell a collapsed group header apart from child rows.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.callefen.ecloudassistant.expandable.ChildTypeProvider;
import com.callefen.ecloudassistant.expandable.ExpandableDataSource;

/**
 * The delegate does all data and view work, while the ChildTypeProvider part uses listView to
 * check whether a group is expanded.
 */
public class DocumentNoteAdapter extends BaseExpandableListAdapter implements  ChildTypeProvider{
    private Context context;
    private ExpandableListView listView;
    private ExpandableDataSource delegate;

    public DocumentNoteAdapter(Context context, ExpandableListView listView,
                               ExpandableDataSource delegate) {
        this.context = context;
        this.listView = listView;
        this.delegate = delegate;
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return delegate.getGroupView(groupPosition,isExpanded,convertView,parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition,childPosition,isLastChild,convertView,parent);
    }

    /**
     * Returns 1 for a collapsed group's header, 2 for the last child and 3 for any other child.
     * With 4 children, position 3 gives 2 and position 0 gives 3. An expanded group with 0
     * children and position -1 gives 2, because -1 equals 0 - 1.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 1;
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
