/*
 * Shows one cost line per CostInfo: its name, and its charge fee followed by the 元 suffix.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.CostInfo;

import java.util.List;

public class CostInfoAdapter extends MySimpleAdapter<CostInfo> {

    public CostInfoAdapter(Context context, List<CostInfo> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CostInfo item, int position) {

        holder.getTextView(R.id.item_cost_info_tv_name).setText(item.getName());
        // The fee is concatenated as it is, so the text shows whatever getCharge_fee() returns,
        // including "null" if it is null.
        holder.getTextView(R.id.item_cost_info_tv_money).setText(item.getCharge_fee() + "元");
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, CostInfo item, int position, List<Object> payloads) {

    }
}
