/*
 * Binds VisitQuestionnaireActivity's grid, bottom bar and count label to views under the given
 * root, routes bottom-bar clicks to onClick, and undoes all of it on unbind. The bottom bar is
 * looked up once and used both as the llBottom field and as the click source. viewBottom keeps it
 * so unbind can detach the listener.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class VisitQuestionnaireActivity_ViewBinding implements Unbinder {
  private VisitQuestionnaireActivity target;

  private View viewBottom;

  @UiThread
  public VisitQuestionnaireActivity_ViewBinding(final VisitQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.visit_questionnaire_rv_grid, "field 'rvGrid'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.visit_questionnaire_ll_bottom, "field 'llBottom' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout.
    target.llBottom = Utils.castView(view, R.id.visit_questionnaire_ll_bottom, "field 'llBottom'", LinearLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.visit_questionnaire_tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitQuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.rvGrid = null;
    target.llBottom = null;
    target.tvCount = null;

    // Removing the listener drops its reference to the activity.
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
