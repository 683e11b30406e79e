/*
 * Shows document media as an expandable list with one group per GroupBean. A group's only child
 * row is a 5-column RecyclerView grid of its ChildBeans. When the data source's isShowCb is on,
 * group and item checkboxes keep each group's checked flag equal to "every child checked".
 * Otherwise, tapping an item opens an image preview or starts video playback. Both paths change
 * the shared GroupBean and ChildBean objects in place and then call notifyDataSetChanged so
 * headers and grids redraw.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.MyVideoPlayActivity;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.ChildBean;
import com.callefen.ecloudassistant.entity.DocDateSource;
import com.callefen.ecloudassistant.entity.GroupBean;
import com.callefen.ecloudassistant.widget.ImagePreviewDialog;

import java.util.ArrayList;
import java.util.List;

public class DocumentPictureAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Holds the group list, the per-group child lists and the isShowCb flag. Every view and click
     * handler reads this object directly.
     */
    DocDateSource dataSource;

    public DocumentPictureAdapter(Context context, DocDateSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getGroupCount() {
        return dataSource.getGroupList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has at most one child row, and that row holds the whole grid. The count is 0
        // only when the outer child list is empty.
        return dataSource.getChildList().size() == 0 ? 0 : 1;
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
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses a recycled header through its tag holder, then rebinds every field. The title shows
     * the group's child count, so a group with 7 children titled T reads "T(7)".
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_doc_note_group_view, parent, false);
            holder.arrowImage = view.findViewById(R.id.group_view_iv_left);
            holder.titleText = view.findViewById(R.id.group_view_title);
            holder.checkBox = view.findViewById(R.id.group_view_cb);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        if (isExpanded) {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_down);
        } else {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_right);
        }
        holder.titleText.setText(dataSource.getGroupList().get(groupPosition).getGroupTitle() + "(" + dataSource.getChildList().get(groupPosition).size() + ")");

        holder.checkBox.setVisibility(dataSource.isShowCb() ? View.VISIBLE : View.GONE);

        holder.checkBox.setChecked(dataSource.getGroupList().get(groupPosition).isGroupChecked());

        // A new listener is attached on each bind because recycled headers move between groups.
        // Toggling the group sets all of its children to the same state, and the redraw updates
        // the checkboxes in the grid.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupBean groupBean = dataSource.getGroupList().get(groupPosition);
                groupBean.setGroupChecked(!groupBean.isGroupChecked());
                if (groupBean.isGroupChecked()) {
                    for (ChildBean childBean : dataSource.getChildList().get(groupPosition)) {
                        childBean.setChildChecked(true);
                    }
                } else {
                    for (ChildBean childBean : dataSource.getChildList().get(groupPosition)) {
                        childBean.setChildChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Rebuilds the grid's layout manager and item adapter on every bind. A recycled row then shows
     * this group's children with the current isShowCb mode.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_doc_picture_child_view, parent, false);
            holder.recyclerView = view.findViewById(R.id.item_doc_picture_child_view_rv);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        DocPictureItemAdapter docPictureItemAdapter = new DocPictureItemAdapter(context, dataSource.getChildList().get(groupPosition), R.layout.item_doc_picture_child_view_rv_gird_item, dataSource.isShowCb());
        holder.recyclerView.setAdapter(docPictureItemAdapter);
        // The click position indexes this group's child list directly, so the grid adapter must
        // list children in the same order.
        docPictureItemAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ChildBean> childBeans = dataSource.getChildList().get(groupPosition);
                // In selection mode the tapped child is toggled, then the group flag is
                // recomputed. The group stays checked only if no child is unchecked.
                if (dataSource.isShowCb()) {
                    ChildBean childBean = dataSource.getChildList().get(groupPosition).get(position);
                    childBean.setChildChecked(!childBean.isChildChecked());
                    boolean flag = true;
                    for (ChildBean childBean1 : childBeans) {
                        if (!childBean1.isChildChecked()) {
                            flag = false;
                            break;
                        }
                    }
                    dataSource.getGroupList().get(groupPosition).setGroupChecked(flag);
                    notifyDataSetChanged();
                } else {
                    ChildBean childBean = childBeans.get(position);
                    // Only "image" children go to the preview. p is the clicked path's index among
                    // image paths only. With [image a, video v, image b], tapping b gives imgList
                    // [a, b] and p = 1. p stays 0 if no path matches.
                    if (childBean.getChildPictureType().equals("image")) {
                        List<Object> imgList = new ArrayList<>();
                        for (ChildBean childBean1 : childBeans) {
                            if (childBean1.getChildPictureType().equals("image")) {
                                imgList.add(childBean1.getChildPicturePath());
                            }
                        }
                        int p = 0;
                        for (int i = 0; i < imgList.size(); i++) {
                            if (childBean.getChildPicturePath().equals(imgList.get(i))) {
                                p = i;
                                break;
                            }
                        }
                        ImagePreviewDialog.Builder builder = new ImagePreviewDialog.Builder(context, false);
                        builder.setContentView(LayoutInflater.from(context).inflate(R.layout.view_photo_view_dialog, null, false))
                                .setImages(imgList)
                                .setPosition(p)
                                .show();
                    } else {
                        // Any child type other than "image" is passed to the video player by its
                        // path under the "videoPath" key.
                        Bundle bundle=new Bundle();
                        bundle.putString("videoPath",childBean.getChildPicturePath());
                        MyVideoPlayActivity.start(context,bundle);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches header subviews so that findViewById runs only when a layout is first inflated.
     */
    private static class GroupViewHolder {
        ImageView arrowImage;
        TextView titleText;
        CheckBox checkBox;
    }

    private static class ChildViewHolder {
        RecyclerView recyclerView;
    }
}
