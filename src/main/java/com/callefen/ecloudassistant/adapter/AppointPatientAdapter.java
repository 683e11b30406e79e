/*
 * Binds one patient entity to a list row: an avatar chosen by sex, three colored status dots, the
 * name and the request time. The dot rules depend on whether the entity has a visit serial number
 * and on its visit flag.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.AppointPatientEntity;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.util.List;

public class AppointPatientAdapter extends MySimpleAdapter<AppointPatientEntity>{

    public AppointPatientAdapter(Context context, List<AppointPatientEntity> data, int itemLayout) {
        super(context, data, itemLayout);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, AppointPatientEntity item, int position, List<Object> payloads) {

    }

    @Override
    protected void convert(BaseViewHolder holder, AppointPatientEntity item, int position) {

        // A sex of "2" selects the woman image, and every other value selects the man image.
        holder.getImageView(R.id.item_appoint_patient_iv).setImageResource(item.getSex().equals("2")?R.drawable.img_woman:R.drawable.img_man);

        ShapeTextView shapeRedPoint = holder.getView(R.id.item_appoint_patient_stv_red_point);
        ShapeTextView shapeGreenPoint = holder.getView(R.id.item_appoint_patient_stv_green_point);
        ShapeTextView shapeBluePoint = holder.getView(R.id.item_appoint_patient_stv_blue_point);
        shapeRedPoint.setVisibility(View.VISIBLE);

        // With no visit serial number, all three dots are hidden. Otherwise red is shown, plus
        // blue for flag "2", green for flag "3", and neither for any other flag. For example,
        // serial "A1" with flag "3" shows red and green. Each branch sets every dot explicitly,
        // because recycled rows keep the visibility from their previous item.
        if(TextUtils.isEmpty(item.getSerial_no_visit())){
            shapeRedPoint.setVisibility(View.GONE);
            shapeGreenPoint.setVisibility(View.GONE);
            shapeBluePoint.setVisibility(View.GONE);
        }else{
            shapeRedPoint.setVisibility(View.VISIBLE);
            if("2".equals(item.getVisit_flag()))
            {
                shapeGreenPoint.setVisibility(View.GONE);
                shapeBluePoint.setVisibility(View.VISIBLE);
            }
            else if("3".equals(item.getVisit_flag()))
            {
                shapeGreenPoint.setVisibility(View.VISIBLE);
                shapeBluePoint.setVisibility(View.GONE);
            }
            else
            {
                shapeGreenPoint.setVisibility(View.GONE);
                shapeBluePoint.setVisibility(View.GONE);
            }
        }

        // Concatenating with an empty string makes the argument a String, so the CharSequence
        // overload of setText is used and not the resource-id overload.
        holder.getTextView(R.id.item_appoint_patient_tv_name).setText(""+item.getPatient_name());
        holder.getTextView(R.id.item_appoint_patient_tv_time).setText(item.getReq_time());
    }
}
