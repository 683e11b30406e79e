/*
 * Wires CostInfoActivity's title bar, patient labels, charge list, total label, empty-state image
 * and three layouts. The bind method finds each id in source, casts it to the field's type and
 * stores it; unbind nulls the same eleven fields.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class CostInfoActivity$$ViewBinder<T extends com.callefen.activity.mypatient.CostInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and a wrong view type makes castView throw; the
   * quoted field name appears in that error. No click listeners are set here, so the activity
   * attaches its own.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'"), R.id.title_bar_left, "field 'tvLeft'");
    target.tvMiddle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'"), R.id.title_bar_middle, "field 'tvMiddle'");
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'"), R.id.title_bar_right, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_tv_name, "field 'tvName'"), R.id.cost_info_tv_name, "field 'tvName'");
    target.tvBedNo = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_tv_bedno, "field 'tvBedNo'"), R.id.cost_info_tv_bedno, "field 'tvBedNo'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_recycler, "field 'recyclerView'"), R.id.cost_info_recycler, "field 'recyclerView'");
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_tv_money, "field 'tvMoney'"), R.id.cost_info_tv_money, "field 'tvMoney'");
    target.ivNodata = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_iv_nodata, "field 'ivNodata'"), R.id.cost_info_iv_nodata, "field 'ivNodata'");
    // This is the layout's root view, which the activity hands to its JSON callbacks.
    target.relativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_cost_info, "field 'relativeLayout'"), R.id.activity_cost_info, "field 'relativeLayout'");
    target.relativeLayoutSmall = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_rl_small, "field 'relativeLayoutSmall'"), R.id.cost_info_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutBig = finder.castView((View) finder.findRequiredView(source, R.id.cost_info_rl_big, "field 'relativeLayoutBig'"), R.id.cost_info_rl_big, "field 'relativeLayoutBig'");
  }

  /**
   * Clears every reference set in bind so target stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvBedNo = null;
    target.recyclerView = null;
    target.tvMoney = null;
    target.ivNodata = null;
    target.relativeLayout = null;
    target.relativeLayoutSmall = null;
    target.relativeLayoutBig = null;
  }
}
