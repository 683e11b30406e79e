/*
 * Binds Patient entries into rows that show bed number, name and list name, using the view holder
 * from MySimpleAdapter; partial payload updates change nothing.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.utils.Logger;

import java.util.List;

/**
 * A row of the patient's bed, name and list (a patient comes once in each of its lists); enabled
 * is stored but never read.
 */
public class PatientItemListAdapter extends MySimpleAdapter<Patient>{
    boolean enabled = false;

    public PatientItemListAdapter(Context context, List<Patient> data, int mItemLayoutId, boolean enabled) {
        super(context, data, mItemLayoutId);
        this.enabled = enabled;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final Patient t, final int position) {

            // Logs the position at verbose level each time a row is bound.
            Logger.verbose("", "-------position:" + position);
            // String concatenation turns a null bed number into "null" before the suffix is added.
            viewHolder.getTextView(R.id.item_patient_item_list_tv_bed).setText(t.getBed_no() + "床");
            viewHolder.getTextView(R.id.item_patient_item_list_tv_name).setText(t.getPatient());
            viewHolder.getTextView(R.id.item_patient_item_list_tv_list_name).setText(t.getList_name());
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, Patient t, int position, List<Object> payloads) {

    }

}
