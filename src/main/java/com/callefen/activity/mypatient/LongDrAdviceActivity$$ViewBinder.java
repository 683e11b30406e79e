/*
 * Looks up each of the activity's fourteen annotated views by resource id and stores it in the
 * matching field, and unbind clears those same fields again. Both methods walk the same fourteen
 * fields in the same order, so a view field added to the activity needs a lookup here and a
 * matching null assignment below.
 */
package com.callefen.activity.mypatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

/**
 * The type bound lets one binder fill the activity or any subclass, since it only writes fields
 * declared on the activity.
 */
public class LongDrAdviceActivity$$ViewBinder<T extends LongDrAdviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails when the id is absent from the source,
   * and then castView converts it to the field's declared type; the quoted string names the field
   * so such failures point at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters until the cast that follows.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.long_dr_advice_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.long_dr_advice_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_name_bedno, "field 'tvBedno'");
    target.tvBedno = finder.castView(view, R.id.long_dr_advice_name_bedno, "field 'tvBedno'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.long_dr_advice_rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rb_no_stop, "field 'rbNoStop'");
    target.rbNoStop = finder.castView(view, R.id.long_dr_advice_rb_no_stop, "field 'rbNoStop'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rb_already_stop, "field 'rbAlreadyStop'");
    target.rbAlreadyStop = finder.castView(view, R.id.long_dr_advice_rb_already_stop, "field 'rbAlreadyStop'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rb_medicine, "field 'rbMedicine'");
    target.rbMedicine = finder.castView(view, R.id.long_dr_advice_rb_medicine, "field 'rbMedicine'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_iv_no_date, "field 'ivNoDate'");
    target.ivNoDate = finder.castView(view, R.id.long_dr_advice_iv_no_date, "field 'ivNoDate'");
    // This is the activity's root layout, which the activity also hands to its HTTP callbacks.
    view = finder.findRequiredView(source, R.id.activity_long_dr_advice, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_long_dr_advice, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.long_dr_advice_rl_big, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.long_dr_advice_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.long_dr_advice_rl_small, "field 'relativeLayoutSmall'");
  }

  /**
   * Nulls every bound view so the activity no longer holds them; any view access after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvBedno = null;
    target.rbAll = null;
    target.rbNoStop = null;
    target.rbAlreadyStop = null;
    target.rbMedicine = null;
    target.ivNoDate = null;
    target.relativeLayout = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
  }
}
