/*
 * Connects AddScheduleActivity's layout views to its fields and routes clicks on the two time
 * fields and the save button to its single onClick, which switches on the view id. unbind undoes
 * all of this. The three View fields exist only so unbind can detach the listeners set here.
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

public class AddScheduleActivity_ViewBinding implements Unbinder {
  private AddScheduleActivity target;

  private View startView;

  private View endView;

  private View saveView;

  @UiThread
  public AddScheduleActivity_ViewBinding(final AddScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the layout lacks the id. The quoted text names the
    // field and method so that failure message points to the binding.
    target.etName = Utils.findRequiredViewAsType(source, R.id.add_schedule_et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_schedule_tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.add_schedule_tv_start, "field 'tvStart'", TextView.class);
    startView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap can't open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_schedule_tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.add_schedule_tv_end, "field 'tvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSite = Utils.findRequiredViewAsType(source, R.id.add_schedule_et_site, "field 'etSite'", EditText.class);
    // The save button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.add_schedule_bt_save, "method 'onClick'");
    saveView = view;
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
    AddScheduleActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etSite = null;

    // Removing the listeners stops the views from keeping the activity reachable through this
    // binding.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
