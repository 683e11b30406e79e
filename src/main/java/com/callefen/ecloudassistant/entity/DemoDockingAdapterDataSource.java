/*
 * Feeds an expandable list through ExpandableDataSource by keeping two parallel lists, groups and
 * their child lists, where index i in one belongs to index i in the other. addGroup appends a
 * group with an empty child list and makes it current; addChild appends to the current group, so
 * at least one addGroup must come before any addChild. The view methods inflate a row only when no
 * recycled view is given, then set its arrow, title and checkbox from the beans. isShowCb decides
 * whether checkboxes are visible in every row bound afterwards.
 */
package com.callefen.ecloudassistant.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.expandable.ExpandableDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据源
 */
public class DemoDockingAdapterDataSource implements ExpandableDataSource {

    /**
     * mGroups.get(i) and mChilds.get(i) describe the same group; both lists grow only together in
     * addGroup.
     */
    private List<GroupBean> mGroups = new ArrayList<GroupBean>();
    private List<List<ChildBean>> mChilds = new ArrayList<List<ChildBean>>();
    /**
     * Index of the last group added; -1 until the first addGroup, so addChild before any group
     * asks for mChilds.get(-1) and throws IndexOutOfBoundsException.
     */
    private int mCurrentGroup = -1;
    private Context mContext;
    private boolean isShowCb;

    public DemoDockingAdapterDataSource(Context context) {
        mContext = context;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {

        View groupView = convertView;

        // A negative position returns null before any list access.
        if (groupPosition < 0) return null;

        final GroupBean groupBean = mGroups.get(groupPosition);

        // A recycled row is reused as is; every widget below is rebound, so stale data from the
        // previous group does not remain.
        if (convertView == null) {
            groupView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_note_group_view, parent, false);
        }

        //组视图,左侧箭头状态
        ImageView statusView = groupView.findViewById(R.id.group_view_iv_left);
        // The arrow points down for an expanded group and right for a collapsed one.
        if (isExpand) {
            statusView.setBackgroundResource(R.drawable.arrow_down);
        } else {
            statusView.setBackgroundResource(R.drawable.arrow_right);
        }

        //组视图标题
        TextView titleClients = groupView.findViewById(R.id.group_view_title);
        titleClients.setText(groupBean.getGroupTitle());

        CheckBox cb = groupView.findViewById(R.id.group_view_cb);
        cb.setVisibility(isShowCb() ? View.VISIBLE : View.GONE);
        cb.setChecked(groupBean.isGroupChecked());
        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // groupPosition is not range-checked here, so a bad group index throws; only the child
        // index gets the null-return guard.
        List<ChildBean> childInGroup = mChilds.get(groupPosition);

        if (childInGroup == null || childPosition < 0 || childPosition >= childInGroup.size()) {
            return null;
        }

        View childView = convertView;

        // Child rows reuse a recycled view the same way, inflating only when none is given.
        if (convertView == null) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_note_child_view, parent, false);
        }

        ChildBean child = childInGroup.get(childPosition);

        //子视图文本
        TextView textView = childView.findViewById(R.id.child_view_title);
        textView.setText(child.getChildTitle());

        CheckBox cb = childView.findViewById(R.id.child_view_cb);
        cb.setVisibility(isShowCb() ? View.VISIBLE : View.GONE);
        cb.setChecked(child.isChildChecked());

        return childView;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Returns 0 for a null child list; addGroup always stores a new list, so a known group
        // yields its real size.
        return mChilds.get(groupPosition) != null ? mChilds.get(groupPosition).size() : 0;
    }

    @Override
    public List<ChildBean> getGroup(int groupPosition) {
        // Returns the group's child list, not its GroupBean; getGroupItem gives the bean.
        return mChilds.get(groupPosition) != null ? mChilds.get(groupPosition) : null;
    }

    public GroupBean getGroupItem(int groupPosition) {
        return mGroups != null ? mGroups.get(groupPosition) : null;
    }

    @Override
    public ChildBean getChildItem(int groupPosition, int childPosition) {
        if (mChilds.get(groupPosition) != null) {
            List<ChildBean> childs = mChilds.get(groupPosition);
            // With three children, positions 0 to 2 return a bean and position 3 or -1 returns
            // null.
            return (childPosition >= 0 && childPosition < childs.size()) ? childs.get(childPosition) : null;
        }
        return null;
    }

    public DemoDockingAdapterDataSource addGroup(GroupBean groupBean) {
        //不重复添加
        if (!mGroups.contains(groupBean)) {
            mGroups.add(groupBean);
            // Advanced only when a group is actually appended, keeping mCurrentGroup equal to
            // mGroups.size() - 1; after two distinct groups it is 1 and the new child list goes in
            // at index 1.
            mCurrentGroup++;
            //新的组，要在子项目列表中添加
            List<ChildBean> childs = new ArrayList<ChildBean>();
            mChilds.add(mCurrentGroup, childs);
        }
        // Returning this allows chaining, e.g. addGroup(g).addChild(a).addChild(b) puts a and b
        // under g.
        return this;
    }

    public DemoDockingAdapterDataSource addChild(ChildBean childBean) {
        //空数据时不作处理
        if (mChilds.get(mCurrentGroup) != null) {
            mChilds.get(mCurrentGroup).add(childBean);
        }
        return this;
    }

    public boolean isShowCb() {
        return isShowCb;
    }

    /**
     * Takes effect only the next time rows are bound through getGroupView or getChildView.
     */
    public void setShowCb(boolean showCb) {
        isShowCb = showCb;
    }
}
