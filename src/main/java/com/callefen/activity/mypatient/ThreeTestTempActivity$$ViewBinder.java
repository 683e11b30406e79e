/*
 * Wires the four title-bar and root views of ThreeTestTempActivity. bind finds each view by id in
 * the source, casts it to the field's type and stores it, failing with the quoted field name if an
 * id is missing. unbind nulls the same four fields.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class ThreeTestTempActivity$$ViewBinder<T extends ThreeTestTempActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    // This root layout is the one the activity polls for a non-zero size before letting its helper
    // run.
    view = finder.findRequiredView(source, R.id.activity_three_test_temp, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_three_test_temp, "field 'relativeLayout'");
  }

  
  @Override
  public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.relativeLayout = null;
  }
}
