/*
 * Copies views from a layout into MySettingActivity's package-private fields and clears them
 * again. bind looks up each view by resource ID through the supplied Finder and casts it to the
 * field's type. unbind nulls the same ten fields. ButterKnife.bind supplies the Finder, target and
 * source, and MySettingActivity.onCreate calls it after setContentView, so the layout must already
 * be inflated.
 */
package com.callefen.activity.mysetting;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MySettingActivity$$ViewBinder<T extends com.callefen.activity.mysetting.MySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView throws when the ID is absent from source, and the
   * quoted field description names the field in that error. castView then casts to the field's
   * declared type, so a view whose type differs from the field fails here at bind time rather than
   * at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_setting_ll_resetpwd, "field 'linearLayoutRestPwd'");
    target.linearLayoutRestPwd = finder.castView(view, R.id.my_setting_ll_resetpwd, "field 'linearLayoutRestPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_ll_update, "field 'linearLayoutUpdate'");
    target.linearLayoutUpdate = finder.castView(view, R.id.my_setting_ll_update, "field 'linearLayoutUpdate'");
    view = finder.findRequiredView(source, R.id.my_setting_ll_share, "field 'linearLayoutShare'");
    target.linearLayoutShare = finder.castView(view, R.id.my_setting_ll_share, "field 'linearLayoutShare'");
    view = finder.findRequiredView(source, R.id.my_setting_tv_name, "field 'tvShangChuan'");
    target.tvShangChuan = finder.castView(view, R.id.my_setting_tv_name, "field 'tvShangChuan'");
    view = finder.findRequiredView(source, R.id.my_setting_tv_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.my_setting_tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.my_setting_tv_new_version, "field 'tvNewVersion'");
    target.tvNewVersion = finder.castView(view, R.id.my_setting_tv_new_version, "field 'tvNewVersion'");
    view = finder.findRequiredView(source, R.id.my_setting_tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.my_setting_tv_version_code, "field 'tvVersionCode'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views;
   * those fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.linearLayoutRestPwd = null;
    target.linearLayoutUpdate = null;
    target.linearLayoutShare = null;
    target.tvShangChuan = null;
    target.tvNickName = null;
    target.tvNewVersion = null;
    target.tvVersionCode = null;
  }
}
