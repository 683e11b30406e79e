/*
 * Binds the five view fields of ReferralApplicateDetailActivity to its inflated layout. No
 * listeners are attached, so unbind only drops the target and nulls those fields. Each lookup
 * throws if its view is missing or is of a different type.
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

public class ReferralApplicateDetailActivity_ViewBinding implements Unbinder {
  private ReferralApplicateDetailActivity target;

  @UiThread
  public ReferralApplicateDetailActivity_ViewBinding(ReferralApplicateDetailActivity target, View source) {
    this.target = target;

    target.rvGridLayout = Utils.findRequiredViewAsType(source, R.id.refreeal_applicate_detail_rv_grid, "field 'rvGridLayout'", RecyclerView.class);
    target.rvListOne = Utils.findRequiredViewAsType(source, R.id.refreeal_applicate_detail_rv_list_one, "field 'rvListOne'", RecyclerView.class);
    target.rvListTwo = Utils.findRequiredViewAsType(source, R.id.refreeal_applicate_detail_rv_list_two, "field 'rvListTwo'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.activity_referral_applicate_detail_ll_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_referral_applicate_detail_root, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralApplicateDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity once the fields
    // are cleared.
    this.target = null;

    target.rvGridLayout = null;
    target.rvListOne = null;
    target.rvListTwo = null;
    target.layoutBottom = null;
    target.mRootView = null;
  }
}
