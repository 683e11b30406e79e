/*
 * Binds each map to a row with a title and a time range, read from the keys "item_text",
 * "item_start_time" and "item_end_time". Values may be of any type and become text through string
 * concatenation.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class QuaContrManageAdapter extends MySimpleAdapter<HashMap<String,Object>> {
    public QuaContrManageAdapter(Context context, List<HashMap<String, Object>> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HashMap<String, Object> t, int position) {
        // Appending "" converts any value to text; a missing key shows as "null".
        viewHolder.getTextView(R.id.item_qua_contr_manage_tv_title).setText(t.get("item_text") + "");
        // Start and end are joined by "至": "08:00" and "12:00" give "08:00至12:00", and a missing
        // end shows as "null".
        viewHolder.getTextView(R.id.item_qua_contr_manage_tv_time).setText(t.get("item_start_time") + "至" + t.get("item_end_time"));
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, HashMap<String, Object> t, int position, List<Object> payloads) {

    }
}
