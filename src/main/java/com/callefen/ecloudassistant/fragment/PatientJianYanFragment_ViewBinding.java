/*
 * Looks up a RecyclerView and a TextView in the inflated root by resource id and assigns them into
 * the fragment's fields; unbind later sets both back to null and drops the fragment reference.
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

public class PatientJianYanFragment_ViewBinding implements Unbinder {
  private PatientJianYanFragment target;

  @UiThread
  public PatientJianYanFragment_ViewBinding(PatientJianYanFragment target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_jian_yan_rv, "field 'rvListLayout'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragmen_patient_jianyan_tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientJianYanFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.tvCount = null;
  }
}
