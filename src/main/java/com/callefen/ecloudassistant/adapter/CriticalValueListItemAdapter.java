/*
 * Binds each critical-value entry to one list row, filling five text views with the patient name,
 * bed number, critical type, the item it belongs to and the time. The bed number, type and time
 * get a fixed Chinese label in front, while the name and item are shown as they are.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.CriticalValueEntity;

import java.util.List;

public class CriticalValueListItemAdapter extends MySimpleAdapter<CriticalValueEntity> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public CriticalValueListItemAdapter(Context context, List<CriticalValueEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CriticalValueEntity item, int position) {

        holder.getTextView(R.id.item_critical_value_rv_list_tv_name)
                .setText(item.getPatientName());
        // String concatenation turns a null value into the literal text "null" after the label
        // instead of throwing, so these three rows never come out blank.
        holder.getTextView(R.id.item_critical_value_rv_list_tv_bedno)
                .setText("床号：" + item.getPatientBedNo());
        holder.getTextView(R.id.item_critical_value_rv_list_tv_type)
                .setText("类型：" + item.getCriticalType());
        holder.getTextView(R.id.item_critical_value_rv_list_tv_project)
                .setText(item.getCriticalBelongItem());
        holder.getTextView(R.id.item_critical_value_rv_list_tv_time)
                .setText("日期：" + item.getCriticalTime());
    }

    /**
     * The body is empty, so the payload list passed in is ignored here.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, CriticalValueEntity item, int position, List<Object> payloads) {

    }
}
