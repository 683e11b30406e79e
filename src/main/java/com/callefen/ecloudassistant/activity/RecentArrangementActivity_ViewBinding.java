/*
 * Binds RecentArrangementActivity's recycler view from the inflated layout and sends clicks on the
 * title bar right image to the activity's onClick through a debouncing listener. unbind undoes
 * this once, clearing the field and detaching the listener.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class RecentArrangementActivity_ViewBinding implements Unbinder {
  private RecentArrangementActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View titleRightImageView;

  @UiThread
  public RecentArrangementActivity_ViewBinding(final RecentArrangementActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.activity_recent_arrangement_rv, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bart_iv_right, "method 'onClick'");
    titleRightImageView = view;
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
    RecentArrangementActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    titleRightImageView.setOnClickListener(null);
    titleRightImageView = null;
  }
}
