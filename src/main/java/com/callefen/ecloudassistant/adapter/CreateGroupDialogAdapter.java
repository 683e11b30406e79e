/*
 * Lists doctors with name and department and shows a mark image on each doctor whose
 * WrDoctorEntity isSelect() flag is set.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.WrDoctorEntity;

import java.util.List;

public class CreateGroupDialogAdapter extends MySimpleAdapter<WrDoctorEntity> {

    public CreateGroupDialogAdapter(Context context, List<WrDoctorEntity> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WrDoctorEntity item, int position) {
        holder.getTextView(R.id.item_create_group_bottom_dialog_rv_tv_name).setText(item.getDoctor_name());
        holder.getTextView(R.id.item_create_group_bottom_dialog_rv_tv_dept).setText(item.getDept_name());
        // Sets both states on every bind, so a recycled row never keeps the previous doctor's
        // mark. Changing a selection means updating the entity and then rebinding its row.
        holder.getImageView(R.id.item_create_group_bottom_dialog_rv_iv).setVisibility(
                item.isSelect() ? View.VISIBLE : View.GONE
        );
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, WrDoctorEntity item, int position, List<Object> payloads) {

    }
}
