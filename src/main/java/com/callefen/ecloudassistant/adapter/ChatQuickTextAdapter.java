/*
 * Shows quick-reply phrases as a numbered list, with one string per row.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.List;

public class ChatQuickTextAdapter extends MySimpleAdapter<String> {

    public ChatQuickTextAdapter(Context context, List<String> data, int itemLayout) {
        super(context, data, itemLayout);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, String item, int position, List<Object> payloads) {

    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {

        // The int addition is evaluated before the string concatenation, so position 0 shows "1、"
        // and position 4 shows "5、".
        holder.getTextView(R.id.item_quick_text_rv_tv).setText(position+1+"、");
        holder.getTextView(R.id.item_quick_text_rv_et).setText(item);
    }
}
