/*
 * Finds the referral-application list by resource id and assigns it to the fragment's rvListLayout
 * field. unbind nulls that field and drops the fragment, and a second unbind throws because the
 * reference is already cleared.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ReferralApplicateFragment_ViewBinding implements Unbinder {
  private ReferralApplicateFragment target;

  @UiThread
  public ReferralApplicateFragment_ViewBinding(ReferralApplicateFragment target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_refreeal_applicate_rv, "field 'rvListLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralApplicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
  }
}
