/*
 * Fills String-keyed map rows into one of three item layouts picked by the constructor's type: 0 a
 * checkbox, 1 a text row with either a layout block or an edit field, 2 plain text. Each label is
 * item_text concatenated to "", so a missing key shows the text "null".
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class ReferralApplicateDetailAdapter extends MySimpleAdapter<HashMap<String,Object>> {
    private int type;
    /**
     * type is fixed for the adapter's life; values other than 0, 1 or 2 leave every row unbound.
     */
    public ReferralApplicateDetailAdapter(Context context, List<HashMap<String,Object>> datas, int layoutId,int type) {
        super(context, datas, layoutId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String,Object> bean, int position) {
        if(type == 0){
            CheckBox checkBox = holder.getView(R.id.item_referral_applicate_detail_grid_cb);
            checkBox.setText(bean.get("item_text")+"");
        }else if(type == 1){
            // Each map needs an Integer under item_type; if it is missing, the unboxing throws.
            // Both views are hidden first and only the one matching item_type is shown, so recycled
            // rows do not keep controls from an earlier item.
            holder.getView(R.id.item_referral_applicate_detail_list_one_rl).setVisibility(View.GONE);
            holder.getView(R.id.item_referral_applicate_detail_list_one_et).setVisibility(View.GONE);
            // The (int) cast on the Object unboxes an Integer; a value stored as another type
            // throws ClassCastException.
            if(( int)bean.get("item_type") == 0){
                holder.getView(R.id.item_referral_applicate_detail_list_one_rl).setVisibility(View.VISIBLE);
            }else if(( int)bean.get("item_type") == 1){
                holder.getView(R.id.item_referral_applicate_detail_list_one_et).setVisibility(View.VISIBLE);
            }
            TextView textView = holder.getTextView(R.id.item_referral_applicate_detail_list_one_tv_text);
            textView.setText(bean.get("item_text")+"");
        }else if(type == 2){
            TextView textView = holder.getTextView(R.id.item_referral_applicate_detail_list_two_tv_text);
            textView.setText(bean.get("item_text")+"");
        }
    }

    /**
     * No partial-update handling: payload refreshes leave the row as it was bound.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String,Object> bean, int position, List<Object> payloads) {

    }
}
