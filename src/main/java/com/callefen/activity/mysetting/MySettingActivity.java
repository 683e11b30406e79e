/*
 * Runs a settings screen that shows the stored patient's name and the app version, opens the
 * password-reset, share and message screens, and drives an in-app update. onCreate binds the views
 * and fills them from the patient Bundle kept in PrefsUtil, then asks the update SDK whether a
 * newer build exists so it can toggle the new-version label. Tapping the update row goes through
 * checkStoragePermission, which may request the storage permission or send the user to system
 * settings. Both return paths come back with request code 100 and, once the permission is granted,
 * reach checkUpdate. checkUpdate shows a confirm dialog, then starts UpdateAppService and
 * registers MyUpadateAppReceiver for the "app_update" action.
 */
package com.callefen.activity.mysetting;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.receiver.MyUpadateAppReceiver;
import com.callefen.service.UpdateAppService;
import com.callefen.util.ActivityCollector;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;

import java.util.List;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;

    @Bind(R.id.my_setting_ll_resetpwd)
    LinearLayout linearLayoutRestPwd;
    @Bind(R.id.my_setting_ll_update)
    LinearLayout linearLayoutUpdate;
    @Bind(R.id.my_setting_ll_share)
    LinearLayout linearLayoutShare;

    @Bind(R.id.my_setting_tv_name)
    TextView tvShangChuan;
    @Bind(R.id.my_setting_tv_nickname)
    TextView tvNickName;
    @Bind(R.id.my_setting_tv_new_version)
    TextView tvNewVersion;
    @Bind(R.id.my_setting_tv_version_code)
    TextView tvVersionCode;

    /**
     * Aliases the activity so anonymous listeners and helper calls can pass it without
     * MySettingActivity.this.
     */
    Context context = this;
    /**
     * Read once in initViews and handed unchanged to ResetPwdActivity as its extras.
     */
    private Bundle patientBundle;
    private String patientId;
    private String patientName;
    /**
     * Assigned only when the user confirms the update dialog.
     */
    private MyUpadateAppReceiver updateReceiver;

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static MySettingActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Binding must come after setContentView and before initViews, because initViews
        // dereferences every bound field.
        ButterKnife.bind(this);

        initViews();

        ActivityCollector.addActivity(this);
        instance = this;

        //判断新版是否存在
        checkNewVersion();
    }

    /**
     * The nickname label shows patient_name from the stored Bundle. All six clickable views route
     * to onClick below, which dispatches on the view ID. The new-version label starts hidden, and
     * only checkNewVersion can reveal it. The version label becomes "V " followed by
     * getVersionName(), for example "V 2.1" when versionName is "2.1".
     */
    private void initViews() {
        patientBundle = PrefsUtil.getPatientBundle(context);
        patientId = patientBundle.getString("patient_id");
        patientName = patientBundle.getString("patient_name");
        tvNickName.setText(patientName);

        //绑定点击事件
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        tvShangChuan.setOnClickListener(this);
        linearLayoutRestPwd.setOnClickListener(this);
        linearLayoutUpdate.setOnClickListener(this);
        linearLayoutShare.setOnClickListener(this);

        tvMiddle.setText(getResources().getString(R.string.pianhaoshezhi));
        ivIcon.setBackgroundResource(R.mipmap.message);

        tvNewVersion.setVisibility(View.GONE);
        tvVersionCode.setText("V " + getVersionName());
    }

    /**
     * Returns the versionName of this app's own package, or an empty string when the package
     * manager cannot find it, in which case the label reads just "V ".
     */
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 1);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that initViews gave this listener; any other ID falls through
        // to default and does nothing.
        switch (v.getId()) {
            case R.id.my_setting_tv_name:
                ToastUtil.show(context, getResources().getString(R.string.zanweikaifang));
                break;
            case R.id.my_setting_ll_resetpwd:
                // ResetPwdActivity receives the patient Bundle, while the share and message
                // screens start without extras.
                IntentUtil.startActivity(context, ResetPwdActivity.class, patientBundle);
                break;
            case R.id.my_setting_ll_update:
                // The update row does not call checkUpdate directly; the storage permission check
                // runs first.
                checkStoragePermission();
                break;
            case R.id.my_setting_ll_share:
                IntentUtil.startActivity(context, MyShareActivity.class);
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.pgyersdk.c.a_2.a();
    }

    /**
     * 判断服务是否开启
     *
     * @return 是否开启
     */
    private boolean isServiceRunning(Context mContext, String className) {
        // Scans at most 30 running services, the limit passed to getRunningServices, and compares
        // each full class name with className for exact equality, stopping at the first match. An
        // empty list returns false at once. For "com.callefen.service.UpdateAppService", the
        // result is true only if that exact name appears among the returned entries.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        int size = 0;
        size = serviceList.size();
        for (int i = 0; i < size; i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 动态注册广播
     */
    private void registerUpdateReceiver() {
        // Creates a new MyUpadateAppReceiver on each call and registers it for broadcasts whose
        // action is exactly "app_update".
        updateReceiver = new MyUpadateAppReceiver();
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("app_update");
        registerReceiver(updateReceiver, updateIntentFilter);

    }

    public void checkUpdate() {
        // A running UpdateAppService blocks a second download and only shows a toast. When
        // offline, the no-network toast is shown instead and the SDK is not called.
        if (isServiceRunning(this, "com.callefen.service.UpdateAppService")) {
            Toast.makeText(this, "已经在更新啦！", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtil.isNetworkAvailable(context))
                com.pgyersdk.h.a_2.a(this, null, new com.pgyersdk.h.b() {
                    @Override
                    public void a(final String result) {
                        // The string-taking callback builds a confirm dialog whose message is
                        // info.b(). The no-argument callback further down only shows a toast.
                        final com.pgyersdk.f.a_2 info = c(result);
                        new AlertDialog.Builder(MySettingActivity.this).setTitle("更新")
                                .setMessage(info.b())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On confirm, the service receives a display name,
                                        // info.a() under the "downurl" key and the raw result
                                        // string. The receiver is registered only after the
                                        // service starts, and only on this path.
                                        Intent intent = new Intent(MySettingActivity.this, UpdateAppService.class);
                                        intent.putExtra("appname", "医云助手");
                                        intent.putExtra("downurl", info.a());
                                        intent.putExtra("result", result);
                                        startService(intent);
                                        registerUpdateReceiver();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void a() {
                        Toast.makeText(MySettingActivity.this, "已经是最新版本啦！", Toast.LENGTH_SHORT).show();
                    }
                });
            else
                ToastUtil.showNoNetwork(context);
        }
    }

    private void checkNewVersion() {
        // Only toggles tvNewVersion: it becomes visible when the SDK callback delivers a string,
        // and stays hidden on the no-argument callback or when no network is available. No dialog
        // or download happens here.
        if (NetworkUtil.isNetworkAvailable(context)) {
            com.pgyersdk.h.a_2.a(this, null, new com.pgyersdk.h.b() {
                @Override
                public void a(String s) {
                    tvNewVersion.setVisibility(View.VISIBLE);
                }

                @Override
                public void a() {
                    tvNewVersion.setVisibility(View.GONE);
                }
            });
        } else {
            tvNewVersion.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否有文件存储权限，没有则申请或引导去设置开启，已有则检查更新
     */
    private void checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // "firstshould" holds the rationale flag saved by the previous request, so the
            // settings dialog appears only when that saved flag is true and the rationale flag is
            // now false. Traced: the first tap saves false and requests. After one denial, the
            // next tap saves true and requests again. If the user then blocks further prompts, the
            // rationale turns false, so the following tap shows this dialog instead of a request.
            if (PrefsUtil.getBoolean(context, "firstshould") && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("权限开启");
                builder.setMessage("更新功能无法正常使用，去权限列表开启该权限");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings();
                            }
                        })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

            } else {
                // The flag is saved before the request is made, so it records the state the user
                // saw when this prompt appeared. Request code 100 is matched in
                // onRequestPermissionsResult.
                PrefsUtil.putBoolean(context, "firstshould", ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE));
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        } else {
            checkUpdate();
        }
    }

    /**
     * 打开系统设置
     */
    private void openAppSettings() {
        // Opens this app's detail page in system settings. It is started for a result with code
        // 100 so that returning from settings lands in onActivityResult and rechecks the
        // permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 here comes only from openAppSettings. Rerunning the check proceeds to
        // checkUpdate if the permission was granted in settings; otherwise it may show the dialog
        // again.
        switch (requestCode) {
            case 100:
                checkStoragePermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // An empty grantResults counts as denied. Only the first entry is checked because
                // exactly one permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();
                } else {
                    ToastUtil.show(context, "该权限已被禁用，应用无法更新");
                }
                break;
            default:
                break;
        }
    }
}
