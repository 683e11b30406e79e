/*
 * Binds OnlineDrAdviceActivity's two tab buttons, left and right lists, bottom bar counters,
 * pop-up layout and its list, and send button into its fields. It forwards debounced taps on six
 * views to the activity's onClick. Those six views are kept here, and unbind detaches their
 * listeners after nulling the activity's fields. It shares many online_dr_advice ids with the fast
 * order screen's binding, so the same layout parts serve both activities. Binding throws
 * IllegalStateException for a missing id or wrong view type, and unbind may run only once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.DrawCenterRb;
import com.callefen.ecloudassistant.widget.ShapeTextView;

public class OnlineDrAdviceActivity_ViewBinding implements Unbinder {
  private OnlineDrAdviceActivity target;
  /**
   * Views carrying click listeners; the back view and check view have no field on the activity and
   * are reachable only through these.
   */
  private View backView;
  private View rbJianchaView;
  private View rbJianyanView;
  private View checkView;
  private View rlPopView;
  private View tvSendView;

  @UiThread
  public OnlineDrAdviceActivity_ViewBinding(final OnlineDrAdviceActivity target, View source) {
    this.target = target;

    View view;
    // The title bar's back view is looked up in source, so the layout must include the title bar.
    view = Utils.findRequiredView(source, R.id.title_bart_back_view, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener disables every such listener after a tap until the main
    // thread runs the posted re-enable, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rb_jiancha, "field 'rbJiancha' and method 'onClick'");
    target.rbJiancha = Utils.castView(view, R.id.online_dr_advice_rb_jiancha, "field 'rbJiancha'", DrawCenterRb.class);
    rbJianchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rb_jianyan, "field 'rbJianyan' and method 'onClick'");
    target.rbJianyan = Utils.castView(view, R.id.online_dr_advice_rb_jianyan, "field 'rbJianyan'", DrawCenterRb.class);
    rbJianyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rv_right, "field 'rvRight'", RecyclerView.class);
    target.tvJiancha = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_jiancha, "field 'tvJiancha'", TextView.class);
    target.tvJianyan = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_jianyan, "field 'tvJianyan'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_count, "field 'tvCount'", ShapeTextView.class);
    // The check row is wired for taps only; nothing on the activity points at it.
    view = Utils.findRequiredView(source, R.id.online_dr_advice_ll_bottom_rl_check, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rl_pop, "field 'rlPop' and method 'onClick'");
    target.rlPop = Utils.castView(view, R.id.online_dr_advice_rl_pop, "field 'rlPop'", RelativeLayout.class);
    rlPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPopList = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rl_pop_rv_list, "field 'rvPopList'", RecyclerView.class);
    // tvSend is both a field on the activity and a click source from the same lookup.
    view = Utils.findRequiredView(source, R.id.online_dr_advice_ll_bottom_tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.online_dr_advice_ll_bottom_tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDrAdviceActivity target = this.target;
    // A second unbind sees target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbJiancha = null;
    target.rbJianyan = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.tvJiancha = null;
    target.tvJianyan = null;
    target.tvCount = null;
    target.rlPop = null;
    target.rvPopList = null;
    target.tvSend = null;

    // Each listener holds target, so removing them stops the views from keeping the activity
    // alive.
    backView.setOnClickListener(null);
    backView = null;
    rbJianchaView.setOnClickListener(null);
    rbJianchaView = null;
    rbJianyanView.setOnClickListener(null);
    rbJianyanView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    rlPopView.setOnClickListener(null);
    rlPopView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
