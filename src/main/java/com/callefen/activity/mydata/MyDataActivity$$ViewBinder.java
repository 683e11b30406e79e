/*
 * Binds MyDataActivity's eight view fields to views in the inflated layout by resource id, and
 * clears them again. In bind, each id goes through findRequiredView, which fails with the quoted
 * field name when the view is missing, and then castView converts it to the field's type. unbind
 * nulls the same eight fields, so the target holds no view references afterwards.
 */
package com.callefen.activity.mydata;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The target fields are assigned directly from this class, so in MyDataActivity they cannot be
    // private.
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.title_bar_left, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_bar_middle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_data_main_bt, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.my_data_main_bt, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.my_data_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_data_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_data_rel, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.my_data_rel, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.my_data_big_rl, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.my_data_big_rl, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.my_data_small_rl, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.my_data_small_rl, "field 'relativeLayoutSmall'");
  }

  /**
   * Must list the same fields as bind; a field bound there but not cleared here would keep its
   * view reference after unbind.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.ivMain = null;
    target.mRecyclerView = null;
    target.relativeLayout = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
  }
}
