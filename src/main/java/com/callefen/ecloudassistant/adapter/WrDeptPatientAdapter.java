/*
 * Binds Patient rows into an item layout with a gender icon, name, bed number and diagnosis,
 * keeping the item_mypatient_item_iv_guanzhu image hidden in every row.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.Patient;

import java.util.List;

/**
 * 病历夹-科室病人
 */
public class WrDeptPatientAdapter extends MySimpleAdapter<Patient> {


    public WrDeptPatientAdapter(Context context, List<Patient> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Patient bean, int position) {
        String patientName = bean.getPatient();
        String bed_no = bean.getBed_no();
        String gender = bean.getPatient_1();
        String diagnostics = bean.getDiagnostics();
        RelativeLayout root = holder.getView(R.id.item_mypatient_item_rl_root);
        // The background and the extra image are set on every bind, so state left by other uses of
        // the layout or by recycled rows is overwritten.
        root.setBackgroundResource(R.drawable.item_bg_white_and_gray_selector_drawable);
        ImageView img = holder.getImageView(R.id.item_mypatient_item_iv);
        // Patient_1 must be non-null; "男" selects img_man and any other value img_woman.
        img.setImageResource(gender.equals("男") ? R.drawable.img_man : R.drawable.img_woman);
        TextView name = holder.getTextView(R.id.item_mypatient_item_tv_name);
        name.setText(patientName);
        TextView bednoView = holder.getTextView(R.id.item_mypatient_item_tv_bedno);
        // The bed is shown with a 床 suffix, so a null bed number reads "null床".
        bednoView.setText(bed_no + "床");
        TextView des = holder.getTextView(R.id.item_mypatient_item_tv_des);
        des.setText(diagnostics);
        ImageView imageView = holder.getImageView(R.id.item_mypatient_item_iv_guanzhu);
        imageView.setVisibility(View.GONE);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Patient bean, int position, List<Object> payloads) {

    }
}
