/*
 * Binds LoginActivity's user id field, password field, login button and root layout into its
 * fields, and forwards debounced taps on the login button to the activity's onClick. The views
 * must exist in source with the expected types or binding throws IllegalStateException. unbind
 * nulls the fields and detaches the listener, and may run once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Login button kept here so unbind can remove its listener after the activity field is cleared.
   */
  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserId = Utils.findRequiredViewAsType(source, R.id.login_userid, "field 'mEtUserId'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'mEtPwd'", ClearEditText.class);
    // The view is looked up once and used both as the tvLogin field and as the click source.
    view = Utils.findRequiredView(source, R.id.login_tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.login_tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserId = null;
    target.mEtPwd = null;
    target.tvLogin = null;
    target.relativeLayout = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
