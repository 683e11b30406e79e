/*
 * Binds the views of FastDrOrderActivity's layout into the activity's fields and sends taps on
 * seven of them to the activity's single onClick. The constructor must run on the UI thread with
 * source as the inflated layout. It fills the target's fields and keeps each tapped view in a
 * field here. unbind later clears those target fields and detaches the listeners through the kept
 * views. unbind may be called only once per binding.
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
import com.callefen.ecloudassistant.widget.ClearEditText;
import com.callefen.ecloudassistant.widget.DrawCenterRb;
import com.callefen.ecloudassistant.widget.ShapeTextView;

public class FastDrOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * caught.
   */
  private FastDrOrderActivity target;
  /**
   * The seven views that carry click listeners, kept so unbind can detach them; the last two
   * (rl_check and the back view) have no field on the activity and are reachable only here.
   */
  private View viewStvSearch;
  private View viewRlPop;
  private View viewRbJiancha;
  private View viewRbJianyan;
  private View viewTvSend;
  private View viewRlCheck;
  private View viewBackView;

  @UiThread
  public FastDrOrderActivity_ViewBinding(final FastDrOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // from source, so a layout missing it fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.fast_dr_order_tv_search, "field 'stvSearch' and method 'onClick'");
    // castView checks the same view against ShapeTextView and throws with the field name if the
    // type differs.
    target.stvSearch = Utils.castView(view, R.id.fast_dr_order_tv_search, "field 'stvSearch'", ShapeTextView.class);
    viewStvSearch = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners, so
    // after a tap every debounced view ignores taps until the main thread runs the re-enable it
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These online_dr_advice ids are required too, so this activity's layout must hold them
    // alongside its fast_dr_order ones.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rv_right, "field 'rvRight'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.fast_dr_order_et, "field 'editText'", ClearEditText.class);
    target.rvSearchLeft = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_search_rv_left, "field 'rvSearchLeft'", RecyclerView.class);
    target.rvSearchRight = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_search_rv_right, "field 'rvSearchRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rl_pop, "field 'rlPop' and method 'onClick'");
    target.rlPop = Utils.castView(view, R.id.online_dr_advice_rl_pop, "field 'rlPop'", RelativeLayout.class);
    viewRlPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPopList = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_rl_pop_rv_list, "field 'rvPopList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_count, "field 'tvCount'", ShapeTextView.class);
    target.tvJianyan = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_jianyan, "field 'tvJianyan'", TextView.class);
    target.tvJiancha = Utils.findRequiredViewAsType(source, R.id.online_dr_advice_ll_bottom_tv_jiancha, "field 'tvJiancha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rb_jiancha, "field 'rbJiancha' and method 'onClick'");
    target.rbJiancha = Utils.castView(view, R.id.online_dr_advice_rb_jiancha, "field 'rbJiancha'", DrawCenterRb.class);
    viewRbJiancha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_dr_advice_rb_jianyan, "field 'rbJianyan' and method 'onClick'");
    target.rbJianyan = Utils.castView(view, R.id.online_dr_advice_rb_jianyan, "field 'rbJianyan'", DrawCenterRb.class);
    viewRbJianyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_dr_advice_ll_bottom_tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.online_dr_advice_ll_bottom_tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.fast_dr_order_tv_no_data, "field 'tvNodata'", TextView.class);
    // Only the listener is wired for rl_check; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.online_dr_advice_ll_bottom_rl_check, "method 'onClick'");
    viewRlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener forwards to the same target.onClick with the tapped view, so that one handler
    // serves all seven.
    view = Utils.findRequiredView(source, R.id.title_bart_back_view, "method 'onClick'");
    viewBackView = view;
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
    // Reading target, then clearing this.target, makes a repeat call throw instead of nulling
    // fields twice.
    FastDrOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvSearch = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.editText = null;
    target.rvSearchLeft = null;
    target.rvSearchRight = null;
    target.rlPop = null;
    target.rvPopList = null;
    target.tvCount = null;
    target.tvJianyan = null;
    target.tvJiancha = null;
    target.rbJiancha = null;
    target.rbJianyan = null;
    target.tvSend = null;
    target.tvNodata = null;

    // Removing the listeners drops the anonymous instances that each hold target, so the views no
    // longer keep the activity reachable.
    viewStvSearch.setOnClickListener(null);
    viewStvSearch = null;
    viewRlPop.setOnClickListener(null);
    viewRlPop = null;
    viewRbJiancha.setOnClickListener(null);
    viewRbJiancha = null;
    viewRbJianyan.setOnClickListener(null);
    viewRbJianyan = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewRlCheck.setOnClickListener(null);
    viewRlCheck = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
