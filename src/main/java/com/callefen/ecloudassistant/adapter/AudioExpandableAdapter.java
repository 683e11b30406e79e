/*
 * Shows a shared DocDateSource as a two-level expandable list. Groups come from its group list,
 * and each group's children come from the same index of its child list, so the two lists must stay
 * index-aligned. Group rows show a title with the child count, an expand arrow and a checkbox.
 * Child rows show a title, an audio record count, a checkbox and a swipe-to-reveal delete button.
 * The source's isShowCb flag switches every row between selection mode and swipe mode, and clicks
 * are passed by position to an AudioCheckListener that must be set before any row is tapped.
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

public class AudioExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Shared with the caller, not copied: every bind reads it fresh, and the delete button changes
     * its child list in place.
     */
    DocDateSource dataSource;
    /**
     * Can be set directly or through setListener. It is called without a null check.
     */
    public AudioCheckListener listener;

    public AudioExpandableAdapter(Context context, DocDateSource source) {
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
        // An empty child list means no group has children yet, so every group reports 0 instead of
        // indexing into an empty list. For example, 3 groups and 0 child lists give 0 children
        // each. Otherwise the child list must have an entry at groupPosition.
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
        // Ids are just positions, so they change when children are removed. That is why
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflates and looks up views only for a new row and caches them in the tag. A recycled
        // row reuses its holder and is fully rebound below.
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

        // Set on every bind because a recycled row may still carry the other arrow.
        if (isExpanded) {
            groupHolder.icon.setBackgroundResource(R.drawable.arrow_down);
        } else {
            groupHolder.icon.setBackgroundResource(R.drawable.arrow_right);
        }

        //datasource的group和child是联动的
        groupHolder.titleView.setText(dataSource.getGroupList().get(groupPosition).getGroupTitle()
                + "(" + dataSource.getChildList().get(groupPosition).size() + ")");

        //条件符合，显示cb
        groupHolder.checkBox.setVisibility(dataSource.isShowCb() ? View.VISIBLE : View.GONE);
        // Tapping a box toggles it on screen, but the next bind resets it from isGroupChecked. A
        // lasting change has to be made in the group data.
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

    public void setListener(AudioCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Same holder caching as group rows, plus the swipe menu and the clickable item area.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_audio_child_view, parent, false);
            childHolder.titleView = convertView.findViewById(R.id.child_view_doc_audio_tv_title);
            childHolder.countView = convertView.findViewById(R.id.child_view_doc_audio_tv_count);
            childHolder.checkBox = convertView.findViewById(R.id.child_view_doc_audio_cb);
            childHolder.deleteButton = convertView.findViewById(R.id.child_view_doc_audio_bt_delete);
            childHolder.swipeMenu = convertView.findViewById(R.id.child_view_doc_audio_swipeMenuLayout);
            childHolder.itemLayout = convertView.findViewById(R.id.child_view_doc_audio_rl_item);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.titleView.setText(dataSource.getChildList().get(groupPosition).get(childPosition).getChildTitle());
        // The count gets the suffix "条记录", so 5 shows as "5条记录".
        childHolder.countView.setText(dataSource.getChildList().get(groupPosition).get(childPosition).getChildAudioCount() + "条记录");

        childHolder.checkBox.setVisibility(dataSource.isShowCb() ? View.VISIBLE : View.GONE);
        childHolder.checkBox.setChecked(dataSource.getChildList().get(groupPosition).get(childPosition).isChildChecked());
        // A final copy lets the delete handler close this row's own swipe menu.
        final ChildHolder capturedHolder = childHolder;
        childHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the child at the positions captured when the row was bound, then rebinds
                // everything. The remaining children shift down, and the group title count drops,
                // for example from (3) to (2). The menu is closed afterwards so the recycled row
                // does not stay slid open.
                dataSource.getChildList().get(groupPosition).remove(childPosition);
                notifyDataSetChanged();
                capturedHolder.swipeMenu.quickClose();
            }
        });

        // In selection mode swiping is turned off, so the delete button cannot be revealed while
        // items are being checked.
        if (dataSource.isShowCb()) {
            childHolder.swipeMenu.setSwipeEnable(false);
        } else {
            childHolder.swipeMenu.setSwipeEnable(true);
        }

        // The child checkbox has no listener of its own. Child selection reaches the listener
        // through this click on the item area.
        childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildClick(groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView treat child rows as clickable.
        return true;
    }

    private static class GroupHolder {
        ImageView icon;
        TextView titleView;
        CheckBox checkBox;
    }

    private static class ChildHolder {
        TextView titleView;
        TextView countView;
        CheckBox checkBox;
        Button deleteButton;
        SwipeMenuLayout swipeMenu;
        RelativeLayout itemLayout;
    }

    /**
     * Receives group checkbox taps and child item taps as positions. The callee looks up the data
     * in the shared source.
     */
    public interface AudioCheckListener {
        void onGroupClick(int groupPosition);

        void onChildClick(int groupPosition, int childPosition);
    }
}
