/*
 * Binds four-column rows from String-keyed maps and forwards taps on the fourth column to
 * OnColumnClickListener with the row's position.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 双向转诊item项  adapter
 */
public class TwowayReferralItemAdapter extends MySimpleAdapter<HashMap<String,Object>> {
    public OnColumnClickListener listener;

    public TwowayReferralItemAdapter(Context context, List<HashMap<String,Object>> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String,Object> bean, final int position) {
        TextView columnOneView = holder.getTextView(R.id.item_fragment_referral_tv_column_one);
        TextView columnTwoView = holder.getTextView(R.id.item_fragment_referral_tv_column_two);
        TextView columnThreeView = holder.getTextView(R.id.item_fragment_referral_tv_column_three);
        TextView columnFourView = holder.getTextView(R.id.item_fragment_referral_tv_column_four);
        // Each map must hold all four tv_column keys; a missing one makes toString throw
        // NullPointerException. Any value type works since toString is used.
        columnOneView.setText(bean.get("tv_column_one").toString());
        columnTwoView.setText(bean.get("tv_column_two").toString());
        columnThreeView.setText(bean.get("tv_column_three").toString());
        columnFourView.setText(bean.get("tv_column_four").toString());
        // Only the fourth column is clickable; the position is the one captured at bind time, and
        // setListener must be called before the first tap.
        columnFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    /**
     * Empty, so payload refreshes leave the row unchanged.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String,Object> bean, int position, List<Object> payloads) {

    }

    public void setListener(OnColumnClickListener listener){
        this.listener = listener;
    }
    public interface OnColumnClickListener {
        public void onItemClick(int position);
    }
}
