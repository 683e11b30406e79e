/*
 * Shows a numbered list of strings, one per row.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.List;

public class ConversationBottomAdapter extends MySimpleAdapter<String> {

    public ConversationBottomAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        // The number is position + 1 followed by the 、 separator, so the first row reads "1、" plus
        // its string.
        holder.getTextView(R.id.item_conversation_bottom_rv_list_tv).setText((position + 1) + "、" + item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, String item, int position, List<Object> payloads) {

    }
}
