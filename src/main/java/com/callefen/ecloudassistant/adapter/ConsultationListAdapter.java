/*
 * Binds a consultation row from a map. The keys are con_image (an Integer drawable resource id),
 * con_name, con_time and isShowRed (a Boolean). Each key must be present with that type, because
 * the casts, unboxing and toString calls fail on a missing or mismatched value.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class ConsultationListAdapter extends MySimpleAdapter<HashMap<String, Object>> {

    public ConsultationListAdapter(Context context, List<HashMap<String, Object>> data, int itemLayout) {
        super(context, data, itemLayout);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> item, int position, List<Object> payloads) {

    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item, int position) {

        holder.getImageView(R.id.item_consultation_list_iv).setImageResource((Integer)item.get("con_image"));
        holder.getTextView(R.id.item_consultation_list_tv_name).setText(item.get("con_name").toString());
        holder.getTextView(R.id.item_consultation_list_tv_time).setText(item.get("con_time").toString());

        if((Boolean) item.get("isShowRed")){
            holder.getTextView(R.id.item_consultation_list_tv_red_point).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the red dot's layout space, so the row's other views keep their
            // positions whether or not the dot is shown.
            holder.getTextView(R.id.item_consultation_list_tv_red_point).setVisibility(View.INVISIBLE);
        }
    }
}
