/*
 * Binds each medical record entry to a row with its title and its record date. The date is
 * converted from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd", so only the date part is shown.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.EmrListEntity;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class MedicalRecordAdapter extends MySimpleAdapter<EmrListEntity.EmrList> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public MedicalRecordAdapter(Context context, List<EmrListEntity.EmrList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmrListEntity.EmrList item, int position) {

        // Unlike the exam and lab adapters, the date is not trimmed, so any surrounding spaces
        // reach convertFormat unchanged.
        String recodeTime = item.getRecord_date();
        String time = DateUtils.convertFormat(recodeTime, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        holder.getTextView(R.id.item_medical_record_tv_time).setText(time);
        holder.getTextView(R.id.item_medical_record_tv_title).setText(item.getBl_name());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, EmrListEntity.EmrList item, int position, List<Object> payloads) {

    }
}
