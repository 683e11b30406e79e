/*
 * Binds each lab report to a row with the lab icon, the report name and the test date converted
 * from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd".
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.JianYanList;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class JianYanAdapter extends MySimpleAdapter<JianYanList> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public JianYanAdapter(Context context, List<JianYanList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, JianYanList item, int position) {

        // The date is trimmed before conversion, while the report name is set untrimmed.
        String time = DateUtils.convertFormat(item.getDate_test().trim(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        // The view ids are the item_jian_cha ones the exam adapter uses, so the layout passed in
        // must contain those ids.
        holder.getImageView(R.id.item_jian_cha_iv_left).setImageResource(R.drawable.img_jianyan);
        holder.getTextView(R.id.item_jian_cha_name).setText(item.getReport_name());
        holder.getTextView(R.id.item_jian_cha_report_date).setText(time);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, JianYanList item, int position, List<Object> payloads) {

    }
}
