/*
 * Shows a grid of picture and video thumbnails. An item whose type is "image" is loaded from its
 * path with Glide and center-cropped, and any other type gets a play icon plus its duration text.
 * A flag fixed at construction decides whether every cell shows a check box, and each box mirrors
 * its item's checked state.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ChildBean;

import java.util.List;

public class DocPictureItemAdapter extends MySimpleAdapter<ChildBean> {

    /**
     * Set once in the constructor and applied to every cell on each bind.
     */
    private boolean selectable;


    /**
     * 构造函数
     *
     * @param context    上下文对象
     * @param data       数据源
     * @param layoutId   布局id
     * @param selectable 是否显示选择框
     */
    public DocPictureItemAdapter(Context context, List<ChildBean> data, int layoutId, boolean selectable) {
        super(context, data, layoutId);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChildBean item, int position) {

        ImageView imageView = holder.getImageView(R.id.item_doc_picture_child_rv_grid_item_iv);
        // equals is called on the type itself, so the type must not be null, and a value in
        // another case, such as "Image", falls into the video branch.
        if (item.getChildPictureType().equals("image")){
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(context).load(item.getChildPicturePath()).apply(requestOptions).into(imageView);
        }else {
            imageView.setImageResource(R.drawable.img_videp_play);

            holder.getTextView(R.id.item_doc_picture_child_rv_grid_item_tv).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_doc_picture_child_rv_grid_item_tv).setText(item.getChildVideoDuration());
        }

        CheckBox cb = holder.getView(R.id.item_doc_picture_child_rv_grid_item_cb);
        // GONE rather than INVISIBLE, so a hidden box takes no layout space in the cell.
        cb.setVisibility(selectable? View.VISIBLE: View.GONE);
        // Set on every bind, so a recycled cell does not keep the checked state of the item it
        // showed before.
        cb.setChecked(item.isChildChecked()? true: false);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, ChildBean item, int position, List<Object> payloads) {

    }
}
