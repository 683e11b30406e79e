/*
 * Connects the three view fields of WrRecordFragment by id from the given source view. Each lookup
 * fails if the view is missing or of the wrong type. unbind nulls the fields and drops the
 * fragment reference, and it may be called only once.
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

public class WrRecordFragment_ViewBinding implements Unbinder {
  private WrRecordFragment target;

  @UiThread
  public WrRecordFragment_ViewBinding(WrRecordFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_wr_record_rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_wr_record_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrRecordFragment target = this.target;
    // Because target is cleared below, a second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvNodata = null;
  }
}
