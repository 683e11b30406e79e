/*
 * Assigns CriticalValueActivity's list, department label and no-data label from the layout with
 * required lookups, and forwards clicks on the department label to its onClick. unbind clears
 * those fields and removes the click listener.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class CriticalValueActivity_ViewBinding implements Unbinder {
  private CriticalValueActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View deptView;

  @UiThread
  public CriticalValueActivity_ViewBinding(final CriticalValueActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.critical_value_rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.critical_value_tv_dept, "field 'tvDept' and method 'onClick'");
    target.tvDept = Utils.castView(view, R.id.critical_value_tv_dept, "field 'tvDept'", TextView.class);
    deptView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.critical_value_tv_no_date, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriticalValueActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvDept = null;
    target.tvNodata = null;

    deptView.setOnClickListener(null);
    deptView = null;
  }
}
