/*
 * Connects a PatientMedicalRecordDetialActivity to its layout through Butter Knife. The
 * constructor finds the required medical_record_detail_tv TextView under source and stores it in
 * the activity's tv field. unbind clears that field again.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientMedicalRecordDetialActivity_ViewBinding implements Unbinder{

    private PatientMedicalRecordDetialActivity target;

    @UiThread
    public PatientMedicalRecordDetialActivity_ViewBinding(PatientMedicalRecordDetialActivity target, View source) {
        this.target = target;
        target.tv = Utils.findRequiredViewAsType(source, R.id.medical_record_detail_tv, "field 'tv'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        PatientMedicalRecordDetialActivity target = this.target;
        // Reading target into a local and nulling the field makes unbind work once only. A second
        // call finds null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
