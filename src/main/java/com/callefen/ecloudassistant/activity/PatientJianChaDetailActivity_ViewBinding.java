/*
 * Connects each annotated view field of PatientJianChaDetailActivity to its view in the layout and
 * later clears them. The constructor, reached through ButterKnife.bind, looks up every id in the
 * given source view and casts the result to the field's type. unbind then nulls the same fields
 * and drops the held activity.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.ShapeTextView;

public class PatientJianChaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private PatientJianChaDetailActivity target;

  @UiThread
  public PatientJianChaDetailActivity_ViewBinding(PatientJianChaDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_bedno, "field 'tvBedNo'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_age, "field 'tvAge'", TextView.class);
    target.tvCheckPart = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_checkpart, "field 'tvCheckPart'", TextView.class);
    target.tvDesp = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_descp, "field 'tvDesp'", TextView.class);
    target.tvFinding = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_finding, "field 'tvFinding'", TextView.class);
    target.tvReportDr = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_report_dr, "field 'tvReportDr'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvDespBold = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_desp_bold, "field 'tvDespBold'", TextView.class);
    target.tvFindingBold = Utils.findRequiredViewAsType(source, R.id.jian_cha_detail_tv_finding_bold, "field 'tvFindingBold'", TextView.class);
    target.shapeTvLookVideo = Utils.findRequiredViewAsType(source, R.id.jian_cha_details_tv_look_video, "field 'shapeTvLookVideo'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientJianChaDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new @BindView field needs a line in
    // both places.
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
    target.shapeTvLookVideo = null;
  }
}
