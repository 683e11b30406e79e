/*
 * Finds the list and counter views for the medical-record fragment by resource id and assigns them
 * into its fields. unbind nulls both fields and drops the fragment reference.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientMedicalRecordFragment_ViewBinding implements Unbinder {
  private PatientMedicalRecordFragment target;

  @UiThread
  public PatientMedicalRecordFragment_ViewBinding(PatientMedicalRecordFragment target,
      View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_medical_record_rv, "field 'rvListLayout'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragmen_patient_medical_record_tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMedicalRecordFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of acting on a
    // stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.tvCount = null;
  }
}
