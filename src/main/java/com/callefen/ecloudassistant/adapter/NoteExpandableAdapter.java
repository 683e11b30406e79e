/*
 * Renders a DocDateSource as an expandable list of note groups and their child notes, indexing the
 * group list and child list by the same group position. Group rows show an expand arrow, a title
 * with the number of children and a checkbox; child rows show a title, a checkbox and a
 * swipe-to-delete button. The source's isShowCb flag shows the checkboxes and turns off swiping at
 * the same time. Taps are forwarded by position to a NoteCheckListener, which needs to be set
 * through setListener or the public field first.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.DocDateSource;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class NoteExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Package-private and shared by reference; deletions below change the caller's child list
     * directly.
     */
    DocDateSource dataSource;
    public NoteCheckListener listener;

    public NoteExpandableAdapter(Context context, DocDateSource source) {
        super();
        this.context = context;
        this.dataSource = source;
    }

    @Override
    public int getGroupCount() {
        return dataSource.getGroupList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The guard covers a child list that is still empty as a whole, and reports 0 children for
        // every group. Once it has entries, each group index needs a matching inner list.
        return dataSource.getChildList().size() == 0 ? 0 :
                dataSource.getChildList().get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataSource.getGroupList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataSource.getChildList().get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based ids, which is why stable ids are not claimed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Holder caching: views are found once per inflated row and recovered from the tag on
        // reuse.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_note_group_view,
                    parent, false);
            groupHolder.icon = convertView.findViewById(R.id.group_view_iv_left);
            groupHolder.titleView = convertView.findViewById(R.id.group_view_title);
            groupHolder.checkBox = convertView.findViewById(R.id.group_view_cb);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Rebound every time because recycled rows keep whatever arrow they last had.
        if (isExpanded) {
            groupHolder.icon.setBackgroundResource(R.drawable.arrow_down);
        } else {
            groupHolder.icon.setBackgroundResource(R.drawable.arrow_right);
        }

        //datasource的group和child是联动的
        groupHolder.titleView.setText(dataSource.getGroupList().get(groupPosition).getGroupTitle()
                + "(" + getChildrenCount(groupPosition) + ")");

        //条件符合，显示cb
        groupHolder.checkBox.setVisibility(dataSource.isShowCb() ? View.VISIBLE : View.GONE);
        // The checked state shown always comes from the group model on bind. A tap only toggles
        // the box until the next refresh.
        groupHolder.checkBox.setChecked(dataSource.getGroupList().get(groupPosition).isGroupChecked());

        //监听
        groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onGroupClick(groupPosition);
            }
        });

        return convertView;
    }

    public void setListener(NoteCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_note_child_view, parent, false);
            childHolder.titleView = convertView.findViewById(R.id.child_view_title);
            childHolder.checkBox = convertView.findViewById(R.id.child_view_cb);
            childHolder.deleteButton = convertView.findViewById(R.id.child_view_bt_delete);
            childHolder.swipeMenu = convertView.findViewById(R.id.child_view_doc_note_swipeMenuLayout);
            childHolder.itemLayout = convertView.findViewById(R.id.child_view_doc_note_rl_item);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Children have only a title here. The row layout has no count field.
        childHolder.titleView.setText(dataSource.getChildList().get(groupPosition).get(childPosition).getChildTitle());
        childHolder.checkBox.setVisibility(dataSource.isShowCb() ? View.VISIBLE : View.GONE);
        childHolder.checkBox.setChecked(dataSource.getChildList().get(groupPosition).get(childPosition).isChildChecked());
        // Final reference so the delete handler can close the swipe menu of this row.
        final ChildHolder capturedHolder = childHolder;
        childHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the positions captured at bind time. notifyDataSetChanged then
                // rebinds all rows, so the remaining notes get shifted positions and the group
                // header count updates through getChildrenCount.
                dataSource.getChildList().get(groupPosition).remove(childPosition);
                notifyDataSetChanged();
                capturedHolder.swipeMenu.quickClose();
            }
        });

        // Checkbox mode and swipe-delete exclude each other: swiping is enabled only while
        // checkboxes are hidden.
        if (dataSource.isShowCb()) {
            childHolder.swipeMenu.setSwipeEnable(false);
        } else {
            childHolder.swipeMenu.setSwipeEnable(true);
        }

        // Clicks on the row body carry both positions to the listener. The child checkbox gets no
        // click handler of its own.
        childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildClick(groupPosition,childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets the list deliver clicks for child rows.
        return true;
    }

    private static class GroupHolder {
        ImageView icon;
        TextView titleView;
        CheckBox checkBox;
    }

    private static class ChildHolder {
        TextView titleView;
        CheckBox checkBox;
        Button deleteButton;
        SwipeMenuLayout swipeMenu;
        RelativeLayout itemLayout;
    }

    public interface NoteCheckListener {
        void onGroupClick(int groupPosition);
        void onChildClick(int groupPosition,int childPosition);
    }
}
