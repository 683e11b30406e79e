/*
 * Binds the view fields of MyPatientBaseInfoActivity to views in its layout by resource id, and
 * clears them again. bind looks up each id in the given source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null.
 * Both methods touch the same set of fields, so a field added to one should be added to the other.
 */
package com.callefen.activity.mypatient;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

/**
 * Generic over the activity type so the same binder also serves subclasses of
 * MyPatientBaseInfoActivity.
 */
public class MyPatientBaseInfoActivity$$ViewBinder<T extends com.callefen.activity.mypatient.MyPatientBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single reused view local holds each lookup only until it is cast and stored. The quoted
   * text after each id names the field, so an error about a missing or mistyped view can point to
   * it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from source, so the layout must contain
    // every one of these ids. castView then converts the View to the field's own type, such as
    // TextView or RecyclerView.
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.my_patient_base_info_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_diag, "field 'tvDiag'");
    target.tvDiag = finder.castView(view, R.id.my_patient_base_info_tv_diag, "field 'tvDiag'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = finder.castView(view, R.id.my_patient_base_info_tv_doctor, "field 'tvDoctor'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_inHostime, "field 'tvInhosp'");
    target.tvInhosp = finder.castView(view, R.id.my_patient_base_info_tv_inHostime, "field 'tvInhosp'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_stayday, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.my_patient_base_info_tv_stayday, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.my_patient_base_info_tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_huizhen, "field 'tvHuiZhen'");
    target.tvHuiZhen = finder.castView(view, R.id.my_patient_base_info_tv_huizhen, "field 'tvHuiZhen'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_zhuanzhen, "field 'tvZhuanZhen'");
    target.tvZhuanZhen = finder.castView(view, R.id.my_patient_base_info_tv_zhuanzhen, "field 'tvZhuanZhen'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_patient_base_info_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_tv_consume_type, "field 'tvConsumeType'");
    target.tvConsumeType = finder.castView(view, R.id.my_patient_base_info_tv_consume_type, "field 'tvConsumeType'");
    // The root layout is bound as well. The activity hands it to its network callbacks, so this
    // field must be set before any request starts.
    view = finder.findRequiredView(source, R.id.activity_my_patient_base_info, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_my_patient_base_info, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_rl_big, "field 'relativeLayoutBig'");
    target.relativeLayoutBig = finder.castView(view, R.id.my_patient_base_info_rl_big, "field 'relativeLayoutBig'");
    view = finder.findRequiredView(source, R.id.my_patient_base_info_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.my_patient_base_info_rl_small, "field 'relativeLayoutSmall'");
  }

  /**
   * Nulling every field drops the target's references to its views. Any use of these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDiag = null;
    target.tvDoctor = null;
    target.tvInhosp = null;
    target.tvDuration = null;
    target.tvYue = null;
    target.tvHuiZhen = null;
    target.tvZhuanZhen = null;
    target.recyclerView = null;
    target.tvConsumeType = null;
    target.relativeLayout = null;
    target.relativeLayoutBig = null;
    target.relativeLayoutSmall = null;
  }
}
