/*
 * Binds each row to a list of ConvPatientClinicEntity question and answer pairs, shown collapsed
 * or expanded. The expand flag is kept on the list's first element, so it survives recycling and
 * rebinds. Tapping the check-all view sets the flag and refreshes the whole adapter.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ConvPatientClinicEntity;

import java.util.List;

public class ConversationWenjuanAdapter extends MySimpleAdapter<List<ConvPatientClinicEntity>> {

    public ConversationWenjuanAdapter(Context context, List<List<ConvPatientClinicEntity>> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final List<ConvPatientClinicEntity> item, int position) {
        // Each item list must be non-empty, because the flag is read from element 0.
        boolean isExpand  = item.get(0).isExpand();

        LinearLayout questionLayout = holder.getView(R.id.item_chat_view_type_wenjuan_ll);
        RelativeLayout checkAllLayout = holder.getView(R.id.item_chat_view_type_wenjuan_rl_check_all);
        // Removes rows from an earlier bind of a recycled holder so they do not pile up.
        questionLayout.removeAllViews();

        // Collapsed: the check-all bar shows, and at most three questions appear with their
        // answers hidden. Five pairs show questions 1 to 3 only.
        if (!isExpand) {
            checkAllLayout.setVisibility(View.VISIBLE);
            int length = item.size() <= 3 ? item.size() : 3;
            for (int i = 0; i < length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_conv_wenjuan_text, null, false);
                TextView questionText = view.findViewById(R.id.item_conv_wenjuan_text_question);
                TextView answerText = view.findViewById(R.id.item_conv_wenjuan_text_answer);
                answerText.setVisibility(View.GONE);
                questionText.setText((i + 1) + "、" + item.get(i).getVisit_q());
                answerText.setText(item.get(i).getVisit_r());
                questionLayout.addView(view);
            }
        } else {
            // Expanded: every question shows with its answer, and the check-all bar is hidden.
            checkAllLayout.setVisibility(View.GONE);
            for (int i = 0; i < item.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_conv_wenjuan_text, null, false);
                TextView questionText = view.findViewById(R.id.item_conv_wenjuan_text_question);
                TextView answerText = view.findViewById(R.id.item_conv_wenjuan_text_answer);
                questionText.setText((i + 1) + "、" + item.get(i).getVisit_q());
                answerText.setVisibility(View.VISIBLE);
                answerText.setText(item.get(i).getVisit_r());
                questionLayout.addView(view);
            }
        }

        holder.getView(R.id.item_chat_view_type_wenjuan_tv_check_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter only ever sets the flag to true, so an expanded row stays expanded.
                // notifyDataSetChanged rebinds every row so the new flag takes effect.
                item.get(0).setExpand(true);
                ConversationWenjuanAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, List<ConvPatientClinicEntity> item, int position, List<Object> payloads) {

    }
}
