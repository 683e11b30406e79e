/*
 * Lets a logged-in user change the password. onClick checks the three text fields against each
 * other and against the password saved in UserSession, and only then does submitNewPassword send
 * the new value with the doctor id loaded in onCreate. A successful reply clears the saved
 * password, marks the user as logged out, opens LoginActivity and closes the open screens. A
 * failed call switches the page to its error state, from which onRetry sends the request again.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.ActivityLauncher;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.AppUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;

import java.util.HashMap;

public class ResetPwdActivity extends BaseActivity implements BaseActivity.OnRetryListener {

    @BindView(R.id.reset_pwd_bt)
    Button bt;
    @BindView(R.id.reset_pwd_et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.reset_pwd_et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.reset_pwd_et_old_pwd)
    EditText etOldPwd;

    /**
     * Activity reference used as the Context for session reads, toasts and the progress callback.
     */
    private Context context = this;
    private WebServiceHelper serviceInvoker = WebServiceHelper.getInstance();
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);

        ButterKnife.bind(this);
        setTitleBar(true, true, "修改密码");
        setOnRetryListener(this);
        loadDoctorId();
    }

    public void loadDoctorId() {
        // Must run before any submit, because the request sends this id as IDUSER.
        doctorId = UserSession.getDoctorInfo(context).getString("doctor_id");
    }

    @OnClick({R.id.reset_pwd_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            //修改密码
            case R.id.reset_pwd_bt:
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();

                // Checks run in a fixed order and stop at the first failure: empty fields, then an
                // old password that does not match the stored user_pwd, then a new password equal
                // to the old one, then a confirmation mismatch. For example, with a stored
                // password of "abc", old "abc" and new "abc" pass the first two checks and are
                // rejected by the third.
                if ("".equals(oldPwd) || "".equals(newPwd) || "".equals(confirmPwd)) {
                    ToastUtils.showIosToastWithOptions(this, "输入不能为空！", true, false);
                } else {

                    if (!oldPwd.equals(UserSession.getUserInfo(this).getString("user_pwd"))) {
                        ToastUtils.showIosToastWithOptions(this, "原始密码输入有误！", true, false);
                    } else if (oldPwd.equals(newPwd)) {
                        ToastUtils.showIosToastWithOptions(this, "请勿将新密码再次设为原始密码！", false, false);
                    } else if (!newPwd.equals(confirmPwd)) {
                        ToastUtils.showIosToastWithOptions(this, "两次输入密码不一致！", true, false);
                    } else {
                        submitNewPassword(newPwd);
                    }
                }

                break;
        }
    }

    public void submitNewPassword(String newPassword) {
        HashMap<String, Object> reqMap = new HashMap<>();

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("PWD", newPassword);
        requestParams.put("IDUSER", doctorId);
        // The two parameters are signed by buildSignedRequest and sent under the "Reqeust" key,
        // together with the subsystem and interface ids the service dispatches on.
        reqMap.put("Reqeust", serviceInvoker.buildSignedRequest(requestParams));
        reqMap.put("subsys_code", "003");
        reqMap.put("interface_service_id", "66");
        reqMap.put("interface_service_func_name", "");

        serviceInvoker.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", reqMap, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity responseBody) {
                // A non-null err_msg takes precedence over result_code; only when err_msg is null
                // is a result_code of "0" treated as success.
                if (responseBody.getRoot().getErr_msg() != null) {
                    String errMsg = responseBody.getRoot().getErr_msg();
                    ToastUtils.showIosIconToast(context, errMsg);
                } else {
                    if ("0".equals(responseBody.getRoot().getResult_code())) {
                        ToastUtils.showIosSuccessToast(context, "修改成功,请重新登录");
                        //保存用户的登录状态
                        String userName = UserSession.getUserInfo(context).getString("user_name");
                        Bundle bundle = new Bundle();
                        bundle.putString("user_name", userName);
                        bundle.putString("user_pwd", "");
                        bundle.putString("user_state", "0");

                        // The empty user_pwd and a user_state of "0" make the next launch go to
                        // LoginActivity, since SplashActivity only goes to the home screen for
                        // state "1".
                        UserSession.saveUserInfo(context, bundle);

                        //打开登录界面
                        ActivityLauncher.startActivity(context, LoginActivity.class);
                        //关闭所有打开的界面
                        ResetPwdActivity.this.finish();
                        AppUtils.finishAll();
                    } else {
                        String resultMessage = responseBody.getRoot().getResult_message();
                        ToastUtils.showIosIconToast(context, resultMessage);
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                setState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        // Resubmits whatever is now in the new-password field, without running the checks in
        // onClick again.
        setState("NORMAL");
        submitNewPassword(etNewPwd.getText().toString());
    }

}
