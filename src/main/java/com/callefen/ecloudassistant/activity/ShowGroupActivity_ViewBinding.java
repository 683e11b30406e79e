/*
 * Attaches ShowGroupActivity's four text views from source and routes clicks on the title bar's
 * right text to the activity's onClick. Only the click view is held, so that unbind, which may run
 * once, can remove its listener after clearing the four fields.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ShowGroupActivity_ViewBinding implements Unbinder {
  private ShowGroupActivity target;

  private View rightTextView;

  @UiThread
  public ShowGroupActivity_ViewBinding(final ShowGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.show_group_tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvDrDirector = Utils.findRequiredViewAsType(source, R.id.show_group_tv_dr_director, "field 'tvDrDirector'", TextView.class);
    target.tvDrAttend = Utils.findRequiredViewAsType(source, R.id.show_group_tv_dr_attend, "field 'tvDrAttend'", TextView.class);
    target.tvDrMember = Utils.findRequiredViewAsType(source, R.id.show_group_tv_dr_member, "field 'tvDrMember'", TextView.class);
    // The right text view is bound for its click only and assigns no field on the target.
    view = Utils.findRequiredView(source, R.id.title_bart_tv_right, "method 'onClick'");
    rightTextView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the view has run,
    // so a quick double tap calls onClick once.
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
    ShowGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvDrDirector = null;
    target.tvDrAttend = null;
    target.tvDrMember = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
