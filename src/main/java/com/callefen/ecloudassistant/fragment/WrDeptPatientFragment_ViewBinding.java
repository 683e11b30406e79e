/*
 * Binds the four fields of WrDeptPatientFragment to views found by id, sends clicks on the group
 * label to the fragment's onClick, and unbind clears all of it again.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class WrDeptPatientFragment_ViewBinding implements Unbinder {
  private WrDeptPatientFragment target;

  private View tvGroupView;

  @UiThread
  public WrDeptPatientFragment_ViewBinding(final WrDeptPatientFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_wr_dept_patient_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.fragment_wr_dept_patient_tv_num, "field 'tvNum'", TextView.class);
    // The group label is looked up as a plain View first, because the same view is needed both for
    // the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_wr_dept_patient_tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = Utils.castView(view, R.id.fragment_wr_dept_patient_tv_group, "field 'tvGroup'", TextView.class);
    // Kept so that unbind can remove the click listener after the fragment's fields have been
    // cleared.
    tvGroupView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.fragment_wr_dept_patient_tv_no_date, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrDeptPatientFragment target = this.target;
    // A second unbind fails, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNum = null;
    target.tvGroup = null;
    target.tvNodata = null;

    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
  }
}
