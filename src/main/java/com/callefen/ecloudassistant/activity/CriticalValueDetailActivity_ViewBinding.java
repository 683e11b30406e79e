/*
 * Assigns CriticalValueDetailActivity's four text views from the layout with required lookups,
 * which fail if a view is missing. unbind sets them back to null and attaches no listeners.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class CriticalValueDetailActivity_ViewBinding implements Unbinder {
  private CriticalValueDetailActivity target;

  @UiThread
  public CriticalValueDetailActivity_ViewBinding(CriticalValueDetailActivity target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_name, "field 'tvName'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_bedno, "field 'tvBedNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriticalValueDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBedNo = null;
    target.tvDate = null;
    target.tvInfo = null;
  }
}
