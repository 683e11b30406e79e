/*
 * Looks up each view the reset-password screen needs by resource id, casts it to the field's type
 * and stores it on the target activity, then clears those same fields on unbind. The quoted field
 * names travel with each lookup so that a missing id or a failed cast can report which field was
 * involved.
 */
package com.callefen.activity.mysetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, and findRequiredView is paired with castView for all seven fields,
   * title bar first and then the form. The extra string only feeds the error text if an id is
   * absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.reset_pwd_et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.reset_pwd_et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.reset_pwd_et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.reset_pwd_et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.reset_pwd_et_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.reset_pwd_et_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.reset_pwd_bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.reset_pwd_bt, "field 'bt'");
  }

  /**
   * Nulls exactly the seven fields that bind set, so the activity keeps no references to its views
   * once unbinding has run.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.bt = null;
  }
}
