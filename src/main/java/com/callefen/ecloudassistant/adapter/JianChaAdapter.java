/*
 * Binds each exam report to a row with a fixed exam icon, the report date and the trimmed exam
 * item text. The date is converted from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd", so the time part is
 * dropped.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.JianChaList;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class JianChaAdapter extends MySimpleAdapter<JianChaList> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public JianChaAdapter(Context context, List<JianChaList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, JianChaList item, int position) {

        // The raw value is trimmed first, so leading or trailing spaces are not passed to
        // convertFormat along with the date.
        String time = DateUtils.convertFormat(item.getCREATE_REPORT_DATE_TIME().trim(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        // The icon is set on every bind even though it never changes, so a recycled row always
        // shows it.
        holder.getImageView(R.id.item_jian_cha_iv_left).setImageResource(R.drawable.img_jiancha);
        holder.getTextView(R.id.item_jian_cha_report_date).setText(time);
        holder.getTextView(R.id.item_jian_cha_name).setText(item.getEXAM_ITEMS().trim());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, JianChaList item, int position, List<Object> payloads) {

    }
}
