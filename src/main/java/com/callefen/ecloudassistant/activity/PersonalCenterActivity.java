/*
 * Shows the signed-in doctor's personal center screen. On creation it binds the views with Butter
 * Knife, fills in the doctor name and the installed version label, and registers a
 * PgyUpdateManager check that reveals an update tip when a newer build exists. One click handler
 * serves six rows: it routes to messages, password reset, the share and manual screens, or a
 * manual update check. The sign-out row clears the stored session data and returns to login. When
 * a storage permission request with code 105 is granted, the update check is repeated.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.application.MyApplication;
import com.callefen.ecloudassistant.utils.ActivityLauncher;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.AppUpdater;
import com.callefen.ecloudassistant.utils.AppUtils;
import com.callefen.ecloudassistant.utils.PermissionUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.util.ArrayList;

public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.activity_personal_center_rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.activity_personal_center_rl_my_message)
    RelativeLayout rlMyMessage;
    @BindView(R.id.activity_personal_center_rl_reset_pwd)
    RelativeLayout rlResetPwd;
    @BindView(R.id.activity_personal_center_rl_my_share)
    RelativeLayout rlShare;
    @BindView(R.id.activity_personal_center_rl_sign_out)
    RelativeLayout rlSignOut;
    @BindView(R.id.activity_personal_center_rl_operation_manual)
    RelativeLayout rlOperaManual;

    @BindView(R.id.activity_personal_center_tv_name_and_deptname)
    TextView tvNameAndDeptName;
    @BindView(R.id.activity_personal_center_tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.activity_personal_center_rl_check_update_tv_tip)
    TextView tvUpdateTip;
    @BindView(R.id.activity_personal_center_rl_check_update_tv_progress)
    TextView tvProgress;


    /**
     * Holds the activity itself so the anonymous update listener and the static start helpers can
     * use it as a Context.
     */
    private Context context = this;

    /**
     * Bundle read from UserSession in loadUserInfo; only its "doctor_name" entry is shown.
     */
    private Bundle userInfo;

    private boolean hasCheckedUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must run after setContentView so the @BindView fields find their views; every later step
        // writes to those fields.
        ButterKnife.bind(this);
        setTitleBar(true, true, "个人中心");
        loadUserInfo();
        checkAppUpdate();
        // Registers this activity with AppUtils, alongside the AppUtils.finishAll call made at
        // sign-out.
        AppUtils.addActivity(this);
    }

    public void loadUserInfo() {
        // The returned Bundle is used without a null check, so getDoctorInfo must return one here.
        userInfo = UserSession.getDoctorInfo(this);
        tvNameAndDeptName.setText(userInfo.getString("doctor_name"));
        String versionName = AppUtils.getVersionName(this);
        AppUtils.getVersionCode(this);
        // Black marks the installed build as the latest according to MyApplication; gray marks it
        // as outdated. The label text is "当前版本 V" plus the version name in both cases.
        if (MyApplication.isLatestVersion(this)) {
            tvVersionName.setTextColor(Color.BLACK);
        } else {
            tvVersionName.setTextColor(Color.GRAY);
        }
        tvVersionName.setText("当前版本 V" + versionName);
    }


    @OnClick({R.id.activity_personal_center_rl_my_message, R.id.activity_personal_center_rl_reset_pwd,
                     R.id.activity_personal_center_rl_check_update, R.id.activity_personal_center_rl_my_share,
                     R.id.activity_personal_center_rl_sign_out, R.id.activity_personal_center_rl_operation_manual})
    public void onClick(View view) {
        // Only the six row ids named in @OnClick reach this method; an unmatched id falls through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.activity_personal_center_rl_my_message:
                ActivityLauncher.startActivity(this, MyMessageActivity.class);
                break;
            case R.id.activity_personal_center_rl_reset_pwd:
                ActivityLauncher.startActivity(this, ResetPwdActivity.class);
                break;
            case R.id.activity_personal_center_rl_check_update:
                // Manual check from the update row. The permission callback below repeats the same
                // call with the fourth argument false instead of true.
                AppUpdater.checkUpdate(this, this, null, true, false);
                break;
            case R.id.activity_personal_center_rl_my_share:
                MyShareActivity.start(context, null);
                break;
            case R.id.activity_personal_center_rl_operation_manual:
                OperatManualActivity.start(context, null);
                break;
            case R.id.activity_personal_center_rl_sign_out:
                // Sign-out first overwrites the stored department list and quick chat texts with
                // empty lists, saves user state "0" and turns push off. Only then does it open the
                // login screen.
                UserSession.saveDeptList(this, new ArrayList());
                UserSession.saveChatQuickTexts(this, new ArrayList());
                UserSession.saveUserState(this, "0");
                UserSession.setJpushEnabled(this, false);
                // Login is started before this activity is finished, so the login screen is
                // already queued when finish and AppUtils.finishAll close the current screens.
                ActivityLauncher.startActivity(this, LoginActivity.class);
                finish();
                AppUtils.finishAll();
                break;
        }
    }

    private void checkAppUpdate() {
        // setDeleteHistroyApk(false) is passed to the builder. The listener's callbacks are the
        // only place the update result is used; no-update and failure results change nothing.
        new PgyUpdateManager.Builder()
                .setDeleteHistroyApk(false)
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        // 没有更新是回调此方法
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        // The remote version code is stored in MyApplication whether or not it is
                        // newer. A non-numeric code from the server makes Integer.parseInt throw a
                        // NumberFormatException here.
                        MyApplication.setLatestVersionCode(Integer.parseInt(appBean.getVersionCode()));
                        // Compares the remote code with the installed one. For example, remote
                        // "12" against installed 11 gives 12 > 11, so the tip appears; remote "11"
                        // leaves it hidden.
                        if (Integer.parseInt(appBean.getVersionCode()) > AppUtils.getVersionCode(context)) {
                            tvUpdateTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        // 更新检测失败回调
                    }
                })
                .register();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPermissions decides from grantResults alone. A denied result shows the storage
        // toast whatever the request code was.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode) {
                // Only request code 105 leads to a follow-up update check; other granted codes do
                // nothing further.
                case 105:
                    AppUpdater.checkUpdate(this, this, null, false, false);
                    break;
            }
        } else {
            ToastUtils.showToast("存储权限被禁用，无法更新");
        }
    }
}
