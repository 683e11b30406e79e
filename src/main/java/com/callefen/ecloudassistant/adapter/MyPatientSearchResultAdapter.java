/*
 * Binds Patient search results into rows that show a sex icon, name, bed number and diagnosis,
 * with the follow icon always hidden. View holders and inflation come from MySimpleAdapter, and
 * only convert fills each row.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.Patient;

import java.util.List;

/**
 * 我的病人搜索结果adapter
 */
public class MyPatientSearchResultAdapter extends MySimpleAdapter<Patient> {

    public MyPatientSearchResultAdapter(Context context, List<Patient> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, Patient t, int position) {
        String name = t.getPatient();
        String bedno = t.getBed_no();
        String sex = t.getPatient_1();
        String des = t.getDiagnostics();

        RelativeLayout rootview = viewHolder.getView(R.id.item_mypatient_item_rl_root);
        // Set on every bind, so a recycled row always gets the white and gray selector background.
        rootview.setBackgroundResource(R.drawable.item_bg_white_and_gray_selector_drawable);

        // Only the exact value "男" selects the man image, and any other value shows the woman
        // image; a null sex value would throw here.
        viewHolder.getImageView(R.id.item_mypatient_item_iv).setImageResource(sex.equals("男")? R.drawable.img_man : R.drawable.img_woman );
        viewHolder.getTextView(R.id.item_mypatient_item_tv_name).setText(name);
        // The bed suffix is appended to the bed number, so bed "12" shows as "12床".
        viewHolder.getTextView(R.id.item_mypatient_item_tv_bedno).setText(bedno + "床");
        viewHolder.getTextView(R.id.item_mypatient_item_tv_des).setText(des);

        // Hidden on each bind, so even a recycled row never shows the follow icon in search
        // results.
        viewHolder.getImageView(R.id.item_mypatient_item_iv_guanzhu).setVisibility(View.GONE);
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, Patient t, int position, List<Object> payloads) {

    }
}
