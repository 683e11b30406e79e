/*
 * Connects RefferalRegistDetailActivity to its layout. The constructor finds the eight
 * RecyclerViews, the root RelativeLayout and the bottom LinearLayout under source and stores each
 * one in the activity's matching field. unbind clears those fields again. No listeners are
 * attached here, so unbind has only fields to reset.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

/**
 * Holds the activity from the constructor until unbind; one instance serves one bind.
 */
public class RefferalRegistDetailActivity_ViewBinding implements Unbinder {
  private RefferalRegistDetailActivity target;

  @UiThread
  public RefferalRegistDetailActivity_ViewBinding(RefferalRegistDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, naming the
    // field in the message. Layout mismatches therefore show up when the activity binds.
    target.rvListLifeSign = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_life_sign, "field 'rvListLifeSign'", RecyclerView.class);
    target.rvListPhyParams = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_physiology_params, "field 'rvListPhyParams'", RecyclerView.class);
    target.rvListCondiAssess = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_condition_assessment, "field 'rvListCondiAssess'", RecyclerView.class);
    target.rvListIntervention = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_intervention, "field 'rvListIntervention'", RecyclerView.class);
    target.rvListAdversevent = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_adverse_event, "field 'rvListAdversevent'", RecyclerView.class);
    target.rvListSeriousBadEvent = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_list_serious_bad_event, "field 'rvListSeriousBadEvent'", RecyclerView.class);
    target.rvGridOne = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_grid_one, "field 'rvGridOne'", RecyclerView.class);
    target.rvGridTwo = Utils.findRequiredViewAsType(source, R.id.refreeal_regist_detail_rv_grid_two, "field 'rvGridTwo'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_referral_regist_detail_root, "field 'mRootView'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.activity_referral_regist_detail_ll_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefferalRegistDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.rvListLifeSign = null;
    target.rvListPhyParams = null;
    target.rvListCondiAssess = null;
    target.rvListIntervention = null;
    target.rvListAdversevent = null;
    target.rvListSeriousBadEvent = null;
    target.rvGridOne = null;
    target.rvGridTwo = null;
    target.mRootView = null;
    target.layoutBottom = null;
  }
}
