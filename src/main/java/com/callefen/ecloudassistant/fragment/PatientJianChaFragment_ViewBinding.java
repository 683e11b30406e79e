/*
 * Binds the two views of a list fragment's layout into its rvListLayout and tvCount fields by
 * resource id. Binding fails at that point if either view is missing or has the wrong type. unbind
 * clears both fields and throws if it is called a second time.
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

public class PatientJianChaFragment_ViewBinding implements Unbinder {
  private PatientJianChaFragment target;

  @UiThread
  public PatientJianChaFragment_ViewBinding(PatientJianChaFragment target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_patient_jiancha_rv, "field 'rvListLayout'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragmen_patient_jiancha_tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientJianChaFragment target = this.target;
    // A null target marks a binding that has already been undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.tvCount = null;
  }
}
