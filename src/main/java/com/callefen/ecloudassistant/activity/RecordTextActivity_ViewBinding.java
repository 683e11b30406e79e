/*
 * Connects RecordTextActivity's two bound fields to views in its inflated layout and routes
 * save-button clicks to its onClick. unbind reverses both.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class RecordTextActivity_ViewBinding implements Unbinder {
  private RecordTextActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View saveButtonView;

  @UiThread
  public RecordTextActivity_ViewBinding(final RecordTextActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_record_text_et, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_record_text_bt_save, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.activity_record_text_bt_save, "field 'button'", Button.class);
    saveButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding one to the
    // activity.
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
    RecordTextActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity once the fields
    // are cleared.
    this.target = null;

    target.editText = null;
    target.button = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
