package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.JianYanList;

import java.util.List;

/**
 * Binds one lab report row: the report name; the list holds no result or reference range, so
 * those two texts stay empty.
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
        holder.getTextView(R.id.item_critical_value_detail_rl_one_tv_name)
                .setText(item.getReport_name());
    }

    /**
     * Partial updates change nothing here, so a payload refresh leaves the row as it was.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, JianYanList item, int position, List<Object> payloads) {

    }
}
