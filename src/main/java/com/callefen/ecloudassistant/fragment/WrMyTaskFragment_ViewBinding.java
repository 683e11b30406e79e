/*
 * Binds the views of a WrMyTaskFragment from its inflated layout, including the group-name label,
 * and wires clicks on its three radio buttons to the fragment's onClick. The constructor looks up
 * and casts each required view by id. The radio-button views are also kept here so unbind can
 * remove their listeners. unbind nulls every field it set and throws if called a second time.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class WrMyTaskFragment_ViewBinding implements Unbinder {
  private WrMyTaskFragment target;

  /**
   * Held only so unbind can clear this radio button's click listener after the fragment fields are
   * nulled.
   */
  private View viewRbLeft;

  private View viewRbMiddle;

  private View viewRbRight;

  @UiThread
  public WrMyTaskFragment_ViewBinding(final WrMyTaskFragment target, View source) {
    this.target = target;

    View view;
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_wr_my_task_rb_left, "field 'rbLeft' and method 'onClick'");
    target.rbLeft = Utils.castView(view, R.id.fragment_wr_my_task_rb_left, "field 'rbLeft'", RadioButton.class);
    viewRbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wr_my_task_rb_middle, "field 'rbMiddle' and method 'onClick'");
    target.rbMiddle = Utils.castView(view, R.id.fragment_wr_my_task_rb_middle, "field 'rbMiddle'", RadioButton.class);
    viewRbMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wr_my_task_rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.fragment_wr_my_task_rb_right, "field 'rbRight'", RadioButton.class);
    viewRbRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_tv_no_date, "field 'tvNodata'", TextView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.fragment_wr_my_task_rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before anything else makes a repeated unbind fail fast at the null
    // check. The local reference lets the remaining fields still be cleared.
    WrMyTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.rbLeft = null;
    target.rbMiddle = null;
    target.rbRight = null;
    target.refreshLayout = null;
    target.tvNodata = null;
    target.rvLeft = null;
    target.rvMiddle = null;
    target.rvRight = null;

    // Detaching the listeners stops later clicks from reaching a fragment whose bound fields are
    // already null.
    viewRbLeft.setOnClickListener(null);
    viewRbLeft = null;
    viewRbMiddle.setOnClickListener(null);
    viewRbMiddle = null;
    viewRbRight.setOnClickListener(null);
    viewRbRight = null;
  }
}
