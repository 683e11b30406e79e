/*
 * Binds MyPatientActivity's department selector, patient list, search field, expandable list and
 * doctor labels into its fields. Debounced taps on the department selector and the title bar's
 * back view go to the activity's onClick. unbind nulls the fields and detaches both listeners, and
 * throws if called again.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.ClearEditText;

public class MyPatientActivity_ViewBinding implements Unbinder {
  private MyPatientActivity target;

  /**
   * Both tapped views are kept here; only fmDeptSelect is also a field on the activity.
   */
  private View fmDeptSelectView;

  private View backView;

  @UiThread
  public MyPatientActivity_ViewBinding(final MyPatientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if source lacks the
    // id, and castView throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.my_patient_fm_select_dept, "field 'fmDeptSelect' and method 'onClick'");
    target.fmDeptSelect = Utils.castView(view, R.id.my_patient_fm_select_dept, "field 'fmDeptSelect'", FrameLayout.class);
    fmDeptSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.my_patient_rv_list, "field 'rvList'", RecyclerView.class);
    target.mClearEt = Utils.findRequiredViewAsType(source, R.id.my_patient_clear_et, "field 'mClearEt'", ClearEditText.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.my_patient_elv, "field 'elv'", ExpandableListView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.my_patient_tv_doctor_dept, "field 'tvDoctorDept'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.my_patient_tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    // The back view gets only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_bart_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPatientActivity target = this.target;
    // Nulling this.target first is what lets the null check catch a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmDeptSelect = null;
    target.rvList = null;
    target.mClearEt = null;
    target.elv = null;
    target.tvDoctorDept = null;
    target.tvDoctorName = null;

    fmDeptSelectView.setOnClickListener(null);
    fmDeptSelectView = null;
    // Detaching the listeners releases their references to target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
