/*
 * Fills each home grid cell from a map, where the "image" key gives a drawable resource id and the
 * "name" key gives the label.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class HomeGridAdapter extends MySimpleAdapter<HashMap<String, Object>> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public HomeGridAdapter(Context context, List<HashMap<String, Object>> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item, int position) {

        // The value is cast to Integer and then unboxed, so a missing "image" key throws
        // NullPointerException and a non-Integer value throws ClassCastException.
        holder.getImageView(R.id.item_home_rv_grid_layout_iv).setImageResource((Integer) item.get("image"));
        // Prefixing "" turns any value into a String, so a missing "name" key shows as "null".
        holder.getTextView(R.id.item_home_rv_grid_layout_tv).setText("" + item.get("name"));
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> item, int position, List<Object> payloads) {

    }
}
