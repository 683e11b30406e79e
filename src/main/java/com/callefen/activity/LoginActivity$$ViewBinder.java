package com.callefen.activity;

import android.view.View;

import com.callefen.ecloudassistant.R;

public class LoginActivity$$ViewBinder<T extends com.callefen.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_userid, "field 'mEtUserId'");
    target.mEtUserId = finder.castView(view, R.id.login_userid, "field 'mEtUserId'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.login_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.login_tv_login, "field 'tvLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_login, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_login, "field 'relativeLayout'");
  }

  @Override public void unbind(T target) {
    target.mEtUserId = null;
    target.mEtPwd = null;
    target.tvLogin = null;
    target.relativeLayout = null;
  }
}
