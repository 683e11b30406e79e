/*
 * Wires the ten annotated view fields of JianChaActivity to views in its current layout, and
 * clears them again. bind looks up each id with findRequiredView and casts the result to the
 * field's declared type through castView. unbind sets the same fields back to null. bind can only
 * succeed after the activity has set its content view, because every lookup searches that
 * hierarchy.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class JianChaActivity$$ViewBinder<T extends JianChaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it. The quoted field text only describes
   * the field when the id is absent or the view has the wrong type; binding then fails instead of
   * leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.jian_cha_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.jian_cha_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.jian_cha_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.jian_cha_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.jian_cha_tv_bedno, "field 'tvBedNo'");
    target.tvBedNo = finder.castView(view, R.id.jian_cha_tv_bedno, "field 'tvBedNo'");
    view = finder.findRequiredView(source, R.id.jian_cha_iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.jian_cha_iv_no_data, "field 'ivNoData'");
    // The activity's root layout is bound as well, and the activity hands it to its request
    // callbacks.
    view = finder.findRequiredView(source, R.id.activity_jian_cha, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_jian_cha, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.jian_cha_iv_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.jian_cha_iv_rl_big, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.jian_cha_iv_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.jian_cha_iv_rl_small, "field 'relativeLayoutSmall'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops holding references to its
   * views after unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvBedNo = null;
    target.ivNoData = null;
    target.relativeLayout = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
  }
}
