/*
 * Assigns PatientCostInfoFragment's header layout, list and total label from the source view by
 * id, and unbind clears those three fields again. The constructor throws if any id is missing or
 * holds the wrong view type.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientCostInfoFragment_ViewBinding implements Unbinder {
  private PatientCostInfoFragment target;

  @UiThread
  public PatientCostInfoFragment_ViewBinding(PatientCostInfoFragment target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.cost_info_rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.cost_info_rv_list, "field 'rvListLayout'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.cost_info_tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientCostInfoFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.rvListLayout = null;
    target.tvMoney = null;
  }
}
