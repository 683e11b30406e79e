package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.JianYanList;

import java.util.List;

/**
 * Binds one lab report row: the report name from the item, and a result value and reference range
 * chosen only by whether the row position is even or odd.
 */
public class CriticalValueDetailAdapter extends MySimpleAdapter<JianYanList> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public CriticalValueDetailAdapter(Context context, List<JianYanList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, JianYanList item, int position) {
        // Only the name comes from the item; the next two texts depend on position alone.
        holder.getTextView(R.id.item_critical_value_detail_rl_one_tv_name)
                .setText(item.getReport_name());
        // For example, position 4 shows "4.42" and position 3 shows "3.33".
        holder.getTextView(R.id.item_critical_value_detail_rl_one_tv_num)
                .setText(position % 2 == 0 ? position + ".42" : position + ".33");
        holder.getTextView(R.id.item_critical_value_detail_rl_one_tv_cankao)
                .setText(position % 2 == 0 ? "参考值：2.63~5.70(pmol/L)" : "参考值：0.23~2.55(pmol/L)");
    }

    /**
     * Partial updates change nothing here, so a payload refresh leaves the row as it was.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, JianYanList item, int position, List<Object> payloads) {

    }
}
