/*
 * Binds the registration fragment's list and receiver views and routes taps on the receiver to the
 * fragment's onClick. The receiver view is kept so unbind can detach its listener along with
 * clearing both fields and the fragment reference. A second unbind throws.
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

public class ReferralRegistFragment_ViewBinding implements Unbinder {
  private ReferralRegistFragment target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View receiverView;

  @UiThread
  public ReferralRegistFragment_ViewBinding(final ReferralRegistFragment target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_refreeal_regist_rv, "field 'rvListLayout'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_refreeal_applicate_tv_receive, "field 'tvReceiver' and method 'onClick'");
    // The view is found once and then cast, so one lookup serves both the field and the click
    // wiring.
    target.tvReceiver = Utils.castView(view, R.id.fragment_refreeal_applicate_tv_receive, "field 'tvReceiver'", TextView.class);
    receiverView = view;
    // The debouncing listener passes taps on to onClick with the clicked view, which onClick
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralRegistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.tvReceiver = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released fragment.
    receiverView.setOnClickListener(null);
    receiverView = null;
  }
}
