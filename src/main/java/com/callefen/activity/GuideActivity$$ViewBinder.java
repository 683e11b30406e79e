/*
 * Connects GuideActivity's viewPager field to the guide_viewpager view in the layout on bind, and
 * clears it again on unbind.
 */
package com.callefen.activity;

import android.view.View;

import com.callefen.ecloudassistant.R;

public class GuideActivity$$ViewBinder<T extends com.callefen.activity.GuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the field name in its message if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
