/*
 * Fills each message row from a map, using its "message_title" and "message_time" values.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class MyMessageAdapter extends MySimpleAdapter<HashMap<String, Object>>{

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public MyMessageAdapter(Context context, List<HashMap<String, Object>> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item, int position) {

        // toString is called directly, so a missing key throws NullPointerException, unlike the ""
        // concatenation the other map-based adapters use.
        holder.getTextView(R.id.item_my_message_tv_title).setText(item.get("message_title").toString());
        holder.getTextView(R.id.item_my_message_tv_date).setText(item.get("message_time").toString());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> item, int position, List<Object> payloads) {

    }
}
