/*
 * Butter Knife binding for PersonalCenterActivity. The constructor finds six required
 * RelativeLayout rows under source, stores them in the activity's fields and attaches a click
 * listener to each. Every listener forwards to the activity's single onClick(View), which switches
 * on the view id. It also binds four TextViews without listeners. unbind clears all ten activity
 * fields, detaches the six listeners and drops the binder's own view references, and it may run
 * once only.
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

public class PersonalCenterActivity_ViewBinding implements Unbinder{

    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private PersonalCenterActivity target;

    /**
     * The six row views are kept here so unbind can remove their click listeners after the
     * activity's own fields have been nulled.
     */
    private View mMyMessageView;
    private View mResetPwdView;
    private View mCheckUpdateView;
    private View mShareView;
    private View mSignOutView;
    private View mOperaManualView;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is missing from the layout. Its description string
        // names both the field and the click method, so that failure reports what the view was
        // bound for.
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_my_message, "field 'rlMyMessage' and method 'onClick'");
        target.rlMyMessage = Utils.castView(view, R.id.activity_personal_center_rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
        mMyMessageView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick. The listener
        // holds the constructor's target, so the view keeps a reference to the activity until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_reset_pwd, "field 'rlResetPwd' and method 'onClick'");
        target.rlResetPwd = Utils.castView(view, R.id.activity_personal_center_rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
        mResetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_check_update, "field 'rlCheckUpdate' and method 'onClick'");
        target.rlCheckUpdate = Utils.castView(view, R.id.activity_personal_center_rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
        mCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_my_share, "field 'rlShare' and method 'onClick'");
        target.rlShare = Utils.castView(view, R.id.activity_personal_center_rl_my_share, "field 'rlShare'", RelativeLayout.class);
        mShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_sign_out, "field 'rlSignOut' and method 'onClick'");
        target.rlSignOut = Utils.castView(view, R.id.activity_personal_center_rl_sign_out, "field 'rlSignOut'", RelativeLayout.class);
        mSignOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_center_rl_operation_manual, "field 'rlOperaManual' and method 'onClick'");
        target.rlOperaManual = Utils.castView(view, R.id.activity_personal_center_rl_operation_manual, "field 'rlOperaManual'", RelativeLayout.class);
        mOperaManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These four TextViews only get their fields filled in; clicks on them are not handled.
        target.tvNameAndDeptName = Utils.findRequiredViewAsType(source, R.id.activity_personal_center_tv_name_and_deptname, "field 'tvNameAndDeptName'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.activity_personal_center_tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.activity_personal_center_rl_check_update_tv_tip, "field 'tvUpdateTip'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.activity_personal_center_rl_check_update_tv_progress, "field 'tvProgress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalCenterActivity target = this.target;
        // Calling unbind a second time throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity holding views from a layout that may no longer be
        // shown.
        target.rlMyMessage = null;
        target.rlResetPwd = null;
        target.rlCheckUpdate = null;
        target.rlShare = null;
        target.rlSignOut = null;
        target.rlOperaManual = null;
        target.tvNameAndDeptName = null;
        target.tvVersionName = null;
        target.tvUpdateTip = null;
        target.tvProgress = null;

        // Removing each listener releases the activity the listener refers to. Nulling the stored
        // view afterwards frees the binder's own reference.
        mMyMessageView.setOnClickListener(null);
        mMyMessageView = null;
        mResetPwdView.setOnClickListener(null);
        mResetPwdView = null;
        mCheckUpdateView.setOnClickListener(null);
        mCheckUpdateView = null;
        mShareView.setOnClickListener(null);
        mShareView = null;
        mSignOutView.setOnClickListener(null);
        mSignOutView = null;
        mOperaManualView.setOnClickListener(null);
        mOperaManualView = null;
    }
}
