/*
 * Binds String-keyed map rows for seven item layouts chosen by the constructor's type, 1 to 7.
 * Types 1, 2 and 3 set a text view, 5 and 7 a checkbox label, 6 a checkbox plus an edit field
 * shown per item_isHasEt, and 4 a text plus one of three include views picked by item_type. Labels
 * come from item_text concatenated to "", so a missing key shows "null".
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

public class ReferralRegistDetailAdapter extends MySimpleAdapter<HashMap<String,Object>> {
    private int type;
    /**
     * Types 1 and 3 bind the same view id, as do 5, 6 and 7, so they differ only in the layoutId
     * passed here; a type of 0 or above 7 binds nothing.
     */
    public ReferralRegistDetailAdapter(Context context, List<HashMap<String, Object>> datas, int layoutId,int type) {
        super(context, datas, layoutId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String,Object> bean, int position) {
        if(type == 1){
            TextView textView = holder.getTextView(R.id.item_referral_regist_detail_list_one_tv);
            textView.setText(bean.get("item_text")+"");
        }else if(type == 2){
            TextView textView = holder.getTextView(R.id.item_referral_regist_detail_list_two_tv);
            textView.setText(bean.get("item_text")+"");
        }else if(type == 3){
            TextView textView = holder.getTextView(R.id.item_referral_regist_detail_list_one_tv);
            textView.setText(bean.get("item_text")+"");
        }else if(type == 4){
            // item_type must be stored as an Integer; a missing key throws NullPointerException on
            // unboxing, another type ClassCastException.
            int item_type = (int) bean.get("item_type");
            // All include views are reset to GONE first, so a recycled row shows only the
            // include view that belongs to the current item.
            holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_one).setVisibility(View.GONE);
            holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_two).setVisibility(View.GONE);
            holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_three).setVisibility(View.GONE);
            // Values 0, 1 and 2 each show one include view; any other value leaves all three
            // hidden.
            if(item_type==0){
                holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_one).setVisibility(View.VISIBLE);
            }else if(item_type==1){
                holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_two).setVisibility(View.VISIBLE);
            }else if(item_type==2){
                holder.getView(R.id.item_referral_regist_detail_list_intervention_include_view_three).setVisibility(View.VISIBLE);
            }
            TextView textView = holder.getTextView(R.id.item_referral_regist_detail_list_intervention_tv);
            textView.setText(bean.get("item_text")+"");
        }else if(type==5){
            CheckBox checkBox = holder.getView(R.id.item_referral_regist_detail_grid_cb);
            checkBox.setText(bean.get("item_text")+"");
        }else if(type==6){
            CheckBox checkBox = holder.getView(R.id.item_referral_regist_detail_grid_cb);
            checkBox.setText(bean.get("item_text")+"");
            // item_isHasEt must be a Boolean present in every map for this type, or the unboxing
            // throws.
            boolean item_isHasEt = (boolean) bean.get("item_isHasEt");
            // Both branches set the visibility, so a recycled row never keeps the edit field from
            // its previous item.
            if(item_isHasEt){
                holder.getView(R.id.item_referral_regist_detail_grid_et).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.item_referral_regist_detail_grid_et).setVisibility(View.GONE);
            }
        }else if(type==7){
            CheckBox checkBox = holder.getView(R.id.item_referral_regist_detail_grid_cb);
            checkBox.setText(bean.get("item_text")+"");
        }
    }

    /**
     * Empty, so payload refreshes change nothing.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String,Object> bean, int position, List<Object> payloads) {

    }
}
