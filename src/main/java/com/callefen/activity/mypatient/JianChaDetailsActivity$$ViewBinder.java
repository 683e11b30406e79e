/*
 * Connects the sixteen annotated view fields of JianChaDetailsActivity to views in its layout, and
 * releases them again. bind resolves each id with findRequiredView and casts it to the field's
 * type with castView; unbind nulls the same fields. bind must run after the activity has set its
 * content view, since every lookup searches that hierarchy.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class JianChaDetailsActivity$$ViewBinder<T extends JianChaDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first absent or mistyped id stops binding with an error that
   * quotes the field text, so the fields listed after it are left unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the same three title-bar ids that are also bound for JianChaActivity.
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.jian_cha_detail_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_bedno, "field 'tvBedNo'");
    target.tvBedNo = finder.castView(view, R.id.jian_cha_detail_tv_bedno, "field 'tvBedNo'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.jian_cha_detail_tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_checkpart, "field 'tvCheckPart'");
    target.tvCheckPart = finder.castView(view, R.id.jian_cha_detail_tv_checkpart, "field 'tvCheckPart'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_descp, "field 'tvDesp'");
    target.tvDesp = finder.castView(view, R.id.jian_cha_detail_tv_descp, "field 'tvDesp'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_finding, "field 'tvFinding'");
    target.tvFinding = finder.castView(view, R.id.jian_cha_detail_tv_finding, "field 'tvFinding'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_report_dr, "field 'tvReportDr'");
    target.tvReportDr = finder.castView(view, R.id.jian_cha_detail_tv_report_dr, "field 'tvReportDr'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_report_time, "field 'tvReportTime'");
    target.tvReportTime = finder.castView(view, R.id.jian_cha_detail_tv_report_time, "field 'tvReportTime'");
    // The two bold label views are bound separately from the text views they head; the activity
    // styles only these two.
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_desp_bold, "field 'tvDespBold'");
    target.tvDespBold = finder.castView(view, R.id.jian_cha_detail_tv_desp_bold, "field 'tvDespBold'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_tv_finding_bold, "field 'tvFindingBold'");
    target.tvFindingBold = finder.castView(view, R.id.jian_cha_detail_tv_finding_bold, "field 'tvFindingBold'");
    // The root layout, which the activity passes to its request callbacks.
    view = finder.findRequiredView(source, R.id.activity_jian_cha_details, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_jian_cha_details, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_iv_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.jian_cha_detail_iv_rl_small, "field 'relativeLayoutSmall'");
    view = finder.findRequiredView(source, R.id.jian_cha_detail_iv_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.jian_cha_detail_iv_rl_big, "field 'relativeLayoutBig'");
  }

  /**
   * Clears every field that bind assigned, so unbinding drops all view references held by the
   * activity. A field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvBedNo = null;
    target.tvAge = null;
    target.tvCheckPart = null;
    target.tvDesp = null;
    target.tvFinding = null;
    target.tvReportDr = null;
    target.tvReportTime = null;
    target.tvDespBold = null;
    target.tvFindingBold = null;
    target.relativeLayout = null;
    target.relativeLayoutSmall = null;
    target.relativeLayoutBig = null;
  }
}
