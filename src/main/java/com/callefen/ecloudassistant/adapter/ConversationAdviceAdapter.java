/*
 * Binds each row to a list of ConvPatientOrderEntity and shows that list in a nested vertical
 * RecyclerView driven by ConversationAdviceItemAdapter.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ConvPatientOrderEntity;

import java.util.List;

public class ConversationAdviceAdapter extends MySimpleAdapter<List<ConvPatientOrderEntity>> {

    public ConversationAdviceAdapter(Context context, List<List<ConvPatientOrderEntity>> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<ConvPatientOrderEntity> item, int position) {

        // A new LayoutManager and inner adapter are created on every bind, so a recycled row
        // always shows the orders of the item it is bound to.
        RecyclerView listView = holder.getView(R.id.item_chat_view_type_project_rv_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        ConversationAdviceItemAdapter adapter = new ConversationAdviceItemAdapter(
                context, item, R.layout.item_online_dr_advice_bottom_pop_rv);
        listView.setAdapter(adapter);
    }

    /**
     * Payload binds leave the row as it is.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, List<ConvPatientOrderEntity> item, int position, List<Object> payloads) {

    }
}
