/*
 * Binds WrGroupMsgEntity items into list rows through MySimpleAdapter's convert hook. Each row
 * shows an avatar chosen by sex, the patient name with bed number, the admission diagnosis and a
 * date shortened to year-month-day. The mode chosen at construction decides whether the receiver
 * line appears. The shape button is always hidden, yet still gets a listener that reports the row
 * position to PublishClickListener.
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

public class WrMyPublishAdapter extends MySimpleAdapter<WrGroupMsgEntity> {
    /**
     * Assigned directly by the caller; there is no setter.
     */
    public PublishClickListener listener;

    /**
     * Any value other than 0 or 1 leaves the receiver view's visibility as the layout or a
     * recycled row left it.
     */
    private int mode;//0:隐藏接收人、1：显示接收人

    public WrMyPublishAdapter(Context c, List<WrGroupMsgEntity> dataList, int layoutId,int mode) {
        super(c, dataList, layoutId);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, WrGroupMsgEntity data, int position) {
        ImageView iv_avatar = holder.getImageView(R.id.item_ward_round_patient_iv);
        TextView tv_name = holder.getTextView(R.id.item_ward_round_patient_tv_name);
        TextView tv_diag = holder.getTextView(R.id.item_ward_round_patient_tv_diag);
        TextView tv_date = holder.getTextView(R.id.item_ward_round_patient_tv_date);
        TextView tv_receive = holder.getTextView(R.id.item_ward_round_patient_tv_receive);
        ShapeTextView stv = (ShapeTextView) holder.getTextView(R.id.item_ward_round_patient_stv);

        // Hidden on every bind, so the click listener attached below cannot be triggered from the
        // screen.
        stv.setVisibility(View.GONE);
        if(mode==0){
            tv_receive.setVisibility(View.GONE);
        }else if(mode==1){
            tv_receive.setVisibility(View.VISIBLE);
            tv_receive.setText("接收人：" + data.getRefname());
        }

        // Only the exact string "男" selects the man image. Anything else, including null, gives
        // the woman image, because equals is called on the literal.
        iv_avatar.setBackgroundResource("男".equals(data.getSex_name())
                ? R.drawable.img_man : R.drawable.img_woman);
        // The name is followed by five spaces and the bed number with "床", for example "Name
        // 12床".
        tv_name.setText(data.getPatientname() + "     " + data.getBed_no() + "床");
        tv_diag.setText(data.getAdmiss_diag_str());
        // Parses the stored time with "yyyy/MM/dd HH:mm:ss" and outputs only "yyyy-MM-dd",
        // dropping the time of day.
        tv_date.setText(DateUtils.formatDate(data.getVoicedate(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

        stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceiveClick(position);
            }
        });
    }

    /**
     * Partial updates with payloads do nothing here; only full binds change a row.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, WrGroupMsgEntity data, int position, List<Object> payloads) {

    }

    public interface PublishClickListener{

        void onReceiveClick(int position);
    }

}
