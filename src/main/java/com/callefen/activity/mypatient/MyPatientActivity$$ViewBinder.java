/*
 * Copies views from the layout into the view fields of a MyPatientActivity, and clears them again.
 * bind looks up each required id in source through the Finder, casts the view to the field's
 * declared type and stores it on target. unbind sets the same twelve fields back to null. bind
 * must run after the layout is in place and before any of these fields is read.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MyPatientActivity$$ViewBinder<T extends com.callefen.activity.mypatient.MyPatientActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fetches one id and assigns it to one field. The quoted field name is passed
   * so that a failed lookup or cast can name that field in its error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id rather than returning null, so binding stops at the
    // first id the layout lacks.
    view = finder.findRequiredView(source, R.id.my_patient_elv, "field 'mElv'");
    target.mElv = finder.castView(view, R.id.my_patient_elv, "field 'mElv'");
    view = finder.findRequiredView(source, R.id.my_patient_et, "field 'mClearEt'");
    target.mClearEt = finder.castView(view, R.id.my_patient_et, "field 'mClearEt'");
    view = finder.findRequiredView(source, R.id.my_patient_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.my_patient_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.my_patient_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_patient_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.my_patient_iv, "field 'ivTopLine'");
    target.ivTopLine = finder.castView(view, R.id.my_patient_iv, "field 'ivTopLine'");
    view = finder.findRequiredView(source, R.id.my_patient_iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.my_patient_iv_down, "field 'ivDown'");
    view = finder.findRequiredView(source, R.id.my_patient_tv_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.my_patient_tv_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.my_patient_tv_keshi, "field 'tvPatientKeshi'");
    target.tvPatientKeshi = finder.castView(view, R.id.my_patient_tv_keshi, "field 'tvPatientKeshi'");
    view = finder.findRequiredView(source, R.id.my_patient_big_rl, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.my_patient_big_rl, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.my_patient_small_rl, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.my_patient_small_rl, "field 'relativeLayoutSmall'");
    view = finder.findRequiredView(source, R.id.my_patient_keshi_rl, "field 'relativeLayoutKeshi'");
    target.relativeLayoutKeshi = finder.castView(view, R.id.my_patient_keshi_rl, "field 'relativeLayoutKeshi'");
    view = finder.findRequiredView(source, R.id.my_patient_refresh_try, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.my_patient_refresh_try, "field 'ivRefresh'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, so it must not read them
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mElv = null;
    target.mClearEt = null;
    target.ivScan = null;
    target.recyclerView = null;
    target.ivTopLine = null;
    target.ivDown = null;
    target.tvPatientName = null;
    target.tvPatientKeshi = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
    target.relativeLayoutKeshi = null;
    target.ivRefresh = null;
  }
}
