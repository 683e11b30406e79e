/*
 * Binds QuestionActivity's list and confirm button from the inflated layout and sends clicks on
 * the confirm button and the title bar right text to the activity's onClick through debouncing
 * listeners. unbind undoes this once, clearing the fields and detaching both listeners.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private QuestionActivity target;

  /**
   * Both click views are kept only so unbind can detach their listeners.
   */
  private View sureView;

  private View titleRightView;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, with the quoted text naming what needed it.
    target.elv = Utils.findRequiredViewAsType(source, R.id.question_elv, "field 'elv'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.question_tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.question_tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores repeat clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bart_tv_right, "method 'onClick'");
    titleRightView = view;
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
    QuestionActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv = null;
    target.tvSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
