/*
 * Wires PatientCheckWardFragment to its layout. The constructor finds the list, the refresh layout
 * and the no-data label by id and assigns them to the fragment's fields, and unbind, allowed once,
 * clears them again.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientCheckWardFragment_ViewBinding implements Unbinder {
  private PatientCheckWardFragment target;

  @UiThread
  public PatientCheckWardFragment_ViewBinding(PatientCheckWardFragment target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_check_ward_rv_list, "field 'rvListLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_check_ward_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.fragment_check_ward_tv_no_date, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientCheckWardFragment target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.refreshLayout = null;
    target.tvNodata = null;
  }
}
