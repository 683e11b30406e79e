/*
 * Binds the activity's eight annotated view fields to views found by id in the source hierarchy,
 * checking each view's type. unbind sets those fields back to null.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientJianYanDetailActivity_ViewBinding implements Unbinder {
  private PatientJianYanDetailActivity target;

  @UiThread
  public PatientJianYanDetailActivity_ViewBinding(PatientJianYanDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_tv_bedno, "field 'tvBedNo'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_tv_age, "field 'tvAge'", TextView.class);
    target.tvCheckPart = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_tv_checkpart, "field 'tvCheckPart'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_tv_report_time, "field 'tvReportDate'", TextView.class);
    target.linearLayoutNoMove = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_ll_no_move, "field 'linearLayoutNoMove'", LinearLayout.class);
    target.linearLayoutMove = Utils.findRequiredViewAsType(source, R.id.jian_yan_detail_ll_move, "field 'linearLayoutMove'", LinearLayout.class);
    target.scrollViewVertical = Utils.findRequiredViewAsType(source, R.id.jian_yan_scrollview_vertical, "field 'scrollViewVertical'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields are, so a second unbind meets null at the check and
    // throws IllegalStateException.
    PatientJianYanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBedNo = null;
    target.tvAge = null;
    target.tvCheckPart = null;
    target.tvReportDate = null;
    target.linearLayoutNoMove = null;
    target.linearLayoutMove = null;
    target.scrollViewVertical = null;
  }
}
