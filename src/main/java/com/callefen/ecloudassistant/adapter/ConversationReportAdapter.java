/*
 * Fills a report row with a consultation's chief complaint and present illness. It uses the same
 * view ids as the report layout in ConversationAdapter.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ConvPatientConsultEntity;

import java.util.List;

public class ConversationReportAdapter extends MySimpleAdapter<ConvPatientConsultEntity> {

    public ConversationReportAdapter(Context context, List<ConvPatientConsultEntity> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConvPatientConsultEntity item, int position) {
        holder.getTextView(R.id.item_chat_view_type_report_tv_zhusu).setText(item.getChief_complaint());
        holder.getTextView(R.id.item_chat_view_type_report_tv_bingqinghuigu).setText(item.getPresent_illness());
    }

    /**
     * Payload binds leave the row unchanged.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, ConvPatientConsultEntity item, int position, List<Object> payloads) {

    }
}
