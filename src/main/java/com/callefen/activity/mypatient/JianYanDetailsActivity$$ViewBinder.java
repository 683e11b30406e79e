/*
 * Attaches the lab report screen's view fields to the views of its inflated layout, and detaches
 * them again. bind looks up each resource id in the source, casts the view it finds to the field's
 * declared type and stores it on the target activity. unbind nulls the same fourteen fields. The
 * quoted field names appear only in the error raised when an id is missing or a view has the wrong
 * type, so they should match the real field names.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

/**
 * The type bound T lets bind and unbind write the activity's package-private fields directly, on
 * the activity or on any subclass of it, which is why this class sits in the same package.
 */
public class JianYanDetailsActivity$$ViewBinder<T extends JianYanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is used only by the
    // castView call right after it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.jian_yan_detail_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_tv_bedno, "field 'tvBedNo'");
    target.tvBedNo = finder.castView(view, R.id.jian_yan_detail_tv_bedno, "field 'tvBedNo'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.jian_yan_detail_tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_tv_checkpart, "field 'tvCheckPart'");
    target.tvCheckPart = finder.castView(view, R.id.jian_yan_detail_tv_checkpart, "field 'tvCheckPart'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_tv_report_time, "field 'tvReportDate'");
    target.tvReportDate = finder.castView(view, R.id.jian_yan_detail_tv_report_time, "field 'tvReportDate'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_ll_no_move, "field 'linearLayoutNoMove'");
    target.linearLayoutNoMove = finder.castView(view, R.id.jian_yan_detail_ll_no_move, "field 'linearLayoutNoMove'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_ll_move, "field 'linearLayoutMove'");
    target.linearLayoutMove = finder.castView(view, R.id.jian_yan_detail_ll_move, "field 'linearLayoutMove'");
    // The screen's root layout is bound like any other view. The activity passes it to both of its
    // request callbacks.
    view = finder.findRequiredView(source, R.id.activity_jian_yan_details, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_jian_yan_details, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.jian_yan_detail_rl_big, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.jian_yan_detail_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.jian_yan_detail_rl_small, "field 'relativeLayoutSmall'");
    view = finder.findRequiredView(source, R.id.jian_yan_scrollview_vertical, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.jian_yan_scrollview_vertical, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the views be released once the activity is done with them. Any
    // field read after this point is null.
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvBedNo = null;
    target.tvAge = null;
    target.tvCheckPart = null;
    target.tvReportDate = null;
    target.linearLayoutNoMove = null;
    target.linearLayoutMove = null;
    target.relativeLayout = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
    target.mScrollView = null;
  }
}
