/*
 * Connects CreateGroupActivity's annotated fields to views found by id in source, and routes
 * clicks on the attending and participant rows to the activity's onClick through a debouncing
 * listener. unbind reverses this once, clearing the fields and detaching both listeners.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View viewDrAttend;

  private View viewDrMember;

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different type.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.create_group_et_group_name, "field 'etGroupName'", EditText.class);
    target.tvDrDirector = Utils.findRequiredViewAsType(source, R.id.create_group_tv_dr_director, "field 'tvDrDirector'", TextView.class);
    target.tvDrAttend = Utils.findRequiredViewAsType(source, R.id.create_group_tv_dr_attend, "field 'tvDrAttend'", TextView.class);
    target.tvDrMember = Utils.findRequiredViewAsType(source, R.id.create_group_tv_dr_member, "field 'tvDrMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_group_rl_dr_attend, "method 'onClick'");
    // The row views are kept so that unbind can detach their listeners.
    viewDrAttend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_group_rl_dr_member, "method 'onClick'");
    viewDrMember = view;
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
    CreateGroupActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.tvDrDirector = null;
    target.tvDrAttend = null;
    target.tvDrMember = null;

    viewDrAttend.setOnClickListener(null);
    viewDrAttend = null;
    viewDrMember.setOnClickListener(null);
    viewDrMember = null;
  }
}
