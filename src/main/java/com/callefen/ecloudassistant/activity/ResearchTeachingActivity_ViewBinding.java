/*
 * Binds the research-teaching screen's views into a ResearchTeachingActivity. The constructor
 * looks up the button and the RecyclerView in source and routes button clicks to the activity's
 * onClick, and unbind releases them. Each binding is meant to be unbound once; a second unbind
 * throws.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ResearchTeachingActivity_ViewBinding implements Unbinder {
  private ResearchTeachingActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btView;

  @UiThread
  public ResearchTeachingActivity_ViewBinding(final ResearchTeachingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.activity_research_teaching_bt, "field 'bt' and method 'onClick'");
    target.bt = Utils.castView(view, R.id.activity_research_teaching_bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_research_teaching_rv, "field 'rvListLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchTeachingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt = null;
    target.rvListLayout = null;

    btView.setOnClickListener(null);
    btView = null;
  }
}
