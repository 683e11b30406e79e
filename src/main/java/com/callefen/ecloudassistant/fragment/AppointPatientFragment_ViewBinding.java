/*
 * Binds the seven views of an AppointPatientFragment by finding each required view in source,
 * checking its type, and assigning it to the matching field. The fragment has no @OnClick methods,
 * so no listeners are set here. unbind clears the target and nulls every bound field, and it may
 * be called only once.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class AppointPatientFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. After that it is null, which makes a repeated unbind throw.
   */
  private AppointPatientFragment target;

  @UiThread
  public AppointPatientFragment_ViewBinding(AppointPatientFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so layout mismatches fail at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_rv_list, "field 'rvList'", RecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvYuYue = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_tv_yuyue, "field 'tvYuYue'", TextView.class);
    target.tvWenZhen = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_tv_wenzhen, "field 'tvWenZhen'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.fragment_appoint_patient_tv_huifu, "field 'tvHuifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointPatientFragment target = this.target;
    // This check is what makes a second unbind throw IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.ivNodata = null;
    target.rlTop = null;
    target.tvYuYue = null;
    target.tvWenZhen = null;
    target.tvHuifu = null;
  }
}
