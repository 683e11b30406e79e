package com.callefen.ecloudassistant.adapter;

import android.content.Context;

import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.utils.Logger2;

import java.util.List;

/**
 * convert only logs the position and binds no data, and enabled is stored but never read.
 */
public class PatientItemListAdapter extends MySimpleAdapter<Patient>{
    boolean enabled = false;

    public PatientItemListAdapter(Context context, List<Patient> data, int mItemLayoutId, boolean enabled) {
        super(context, data, mItemLayoutId);
        this.enabled = enabled;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final Patient t, final int position) {

            Logger2.verbose("", "-------position:" + position);
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, Patient t, int position, List<Object> payloads) {

    }

}
