/*
 * Shows the "item_name" value of each search-result map as row text and makes the row icon
 * visible. The only constructor is protected and hands the base a null context, null data and
 * layout 0.
 */
package com.callefen.ecloudassistant.adapter;

import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class JianchaSearchAdapter extends MySimpleAdapter<HashMap<String, Object>> {

    /**
     * 构造函数
     */
    protected JianchaSearchAdapter() {
        super(null, null, 0);
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item, int position) {
        holder.getImageView(R.id.item_text_iv).setVisibility(View.VISIBLE);
        // Concatenating with "" turns a missing "item_name" key into the text "null" instead of
        // throwing.
        holder.getTextView(R.id.item_text_tv).setText(item.get("item_name")+"");
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> item, int position, List<Object> payloads) {

    }
}
