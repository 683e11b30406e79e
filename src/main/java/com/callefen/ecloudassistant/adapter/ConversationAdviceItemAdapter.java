/*
 * Lists orders and shows a group header above the first order of each run of equal order types.
 * The header holds the type and the number of orders in the whole list that share it.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ConvPatientOrderEntity;

import java.util.List;

public class ConversationAdviceItemAdapter extends MySimpleAdapter<ConvPatientOrderEntity> {

    public ConversationAdviceItemAdapter(Context context, List<ConvPatientOrderEntity> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConvPatientOrderEntity item, int position) {

        // The header shows at position 0 or when the type differs from the previous item's, and is
        // hidden otherwise. For example, types A, A, B give "A（2）" at 0, no header at 1 and "B（1）"
        // at 2. Counts cover the whole list, so equal types that are not adjacent each get a
        // header with the full count. Order types must be non-null because equals is called on
        // them.
        RelativeLayout top = holder.getView(R.id.item_online_dr_advice_bottom_pop_rl_top);
        if (position == 0) {
            top.setVisibility(View.VISIBLE);
            String type = item.getOrder_type();
            int i = 0;
            for (ConvPatientOrderEntity order : data) {
                if (order.getOrder_type().equals(type)) i++;
            }
            holder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_top_tv).setText(type + "（" + i + "）");
        } else {
            ConvPatientOrderEntity temp = data.get(position - 1);
            if (!item.getOrder_type().equals(temp.getOrder_type())) {
                top.setVisibility(View.VISIBLE);
                String type = item.getOrder_type();
                int i = 0;
                for (ConvPatientOrderEntity order : data) {
                    if (order.getOrder_type().equals(type)) i++;
                }
                holder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_top_tv).setText(type + "（" + i + "）");
            } else {
                top.setVisibility(View.GONE);
            }
        }

        // Set to VISIBLE on every bind, whatever state the recycled view had before.
        holder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_tv_address)
                .setVisibility(View.VISIBLE);
        holder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_tv).setText(
                item.getOrder_name());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, ConvPatientOrderEntity item, int position, List<Object> payloads) {

    }
}
