/*
 * Binds the seven title-bar, tab, list and status-layout fields of ManageTitleActivity to their
 * layout views by id, and releases them on unbind.
 */
package com.callefen.activity;

import android.view.View;

import com.callefen.ecloudassistant.R;

public class ManageTitleActivity$$ViewBinder<T extends com.callefen.activity.ManageTitleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps: findRequiredView looks the id up in source and
   * fails, naming the field, if it is absent; castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.title_bar_left, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_bar_middle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.manage_title_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.manage_title_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.manage_title_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.manage_title_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.manage_title_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.manage_title_rl_big, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.manage_title_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.manage_title_rl_small, "field 'relativeLayoutSmall'");
  }

  @Override public void unbind(T target) {
    // Nulling each bound field lets the views be released once the activity no longer needs them;
    // the fields must not be used after this.
    target.tvBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
  }
}
