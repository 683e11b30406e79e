/*
 * Binds WrGroupMsgEntity items into task rows through MySimpleAdapter. Each row shows an avatar by
 * sex, the patient name with bed number, the admission diagnosis and the date as year-month-day. A
 * status fixed at construction chooses the action label on the shape button: "接收", "完成" or hidden.
 * No click handling is attached here.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.util.List;

public class WrMyTaskAdapter extends MySimpleAdapter<WrGroupMsgEntity> {

    /**
     * Applies to every row alike, since it is stored once per adapter and not per item.
     */
    private int status;//0:显示“接收”、1：显示“完成”、2：隐藏按钮

    public WrMyTaskAdapter(Context c, List<WrGroupMsgEntity> dataList, int layoutId, int status) {
        super(c, dataList, layoutId);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, WrGroupMsgEntity data, int position) {
        ImageView iv_avatar = holder.getImageView(R.id.item_ward_round_patient_iv);
        TextView tv_name = holder.getTextView(R.id.item_ward_round_patient_tv_name);
        TextView tv_diag = holder.getTextView(R.id.item_ward_round_patient_tv_diag);
        TextView tv_date = holder.getTextView(R.id.item_ward_round_patient_tv_date);
        ShapeTextView stv = (ShapeTextView) holder.getTextView(R.id.item_ward_round_patient_stv);

        // Values outside 0 to 2 leave the button as the layout or a recycled row had it.
        if (status == 0) {
            stv.setVisibility(View.VISIBLE);
            stv.setText("接收");
        } else if (status == 1) {
            stv.setVisibility(View.VISIBLE);
            stv.setText("完成");
        } else if (status == 2) {
            stv.setVisibility(View.GONE);
        }

        // An exact "男" picks the man image; any other value, null included, picks the woman image.
        iv_avatar.setBackgroundResource("男".equals(data.getSex_name())
                ? R.drawable.img_man : R.drawable.img_woman);
        tv_name.setText(data.getPatientname() + "     " + data.getBed_no() + "床");
        tv_diag.setText(data.getAdmiss_diag_str());
        // Converts from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd", keeping only the date part.
        tv_date.setText(DateUtils.formatDate(data.getVoicedate(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
    }

    /**
     * Payload refreshes are ignored, so any change needs a full rebind.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, WrGroupMsgEntity data, int position, List<Object> payloads) {

    }

}
