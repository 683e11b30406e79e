/*
 * Lets a signed-in user change their password. The three password fields are masked, and a button
 * click checks the input against the password kept in preferences before posting the new one to
 * the server. On a SUCCESS reply the stored password and session key are blanked, the login screen
 * is started and the tracked activities are finished, so the user must log in again. The patient
 * id sent with the request comes from the launching intent's extras, which initViews reads and
 * submitNewPassword uses.
 */
package com.callefen.activity.mysetting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.LoginActivity;
import com.callefen.activity.base.BaseActivity;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.ActivityCollector;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;
import com.callefen.view.MessageToast;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 重设密码界面
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous callback and the util calls can use this activity as a Context without
     * qualifying this.
     */
    private Context context = this;
    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.reset_pwd_et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.reset_pwd_et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.reset_pwd_et_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.reset_pwd_bt)
    Button bt;

    private HttpClient httpClient = HttpClient.getInstance();
    private String patientId; // 患者id
    /**
     * Captured in initViews, and submitNewPassword reads patient_id from it, so it must be set
     * before the button can submit.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Binding has to follow setContentView and come before initViews, because initViews
        // dereferences the bound fields at once.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        extras = getIntent().getExtras(); // 传递过来的患者id

        tvLeft.setOnClickListener(this);
        bt.setOnClickListener(this);

        // Hides the middle text and right icon of the title bar, leaving only the left control,
        // which onClick maps to finish.
        tvMiddle.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);

        //设置输入框输入类型和文本密码类型一致
        etOldPwd.setTypeface(Typeface.DEFAULT);
        etOldPwd.setTransformationMethod(new PasswordTransformationMethod());
        etNewPwd.setTypeface(Typeface.DEFAULT);
        etNewPwd.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmPwd.setTypeface(Typeface.DEFAULT);
        etConfirmPwd.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.reset_pwd_bt:
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();

                // The checks run in order and stop at the first failure: empty fields, wrong old
                // password, new equal to old, then a confirmation mismatch. Only when every check
                // passes is the request sent. For example old "a1", new "a1" and confirm "a1"
                // shows the reuse message.
                if (oldPwd.equals("") || newPwd.equals("") || confirmPwd.equals("")) {
                    ToastUtil.show(context, "输入不能为空！");
                } else {
                    // The typed old password is compared with the value saved under userpwd in
                    // preferences, so no server round trip is needed to verify it.
                    String oldPwd1 = PrefsUtil.getUserInfo(context).getString("userpwd"); // 保存的原始密码
                    PrefsUtil.getUserInfo(context).getString("username");

                    if (!oldPwd.equals(oldPwd1)) {
                        ToastUtil.show(context, "原始密码输入有误！");
                    } else if (oldPwd.equals(newPwd)) {
                        ToastUtil.show(context, "请勿将新密码再次设为原始密码！");
                    } else if (!newPwd.equals(confirmPwd)) {
                        ToastUtil.show(context, "两次输入密码不一致！");
                    } else {
                        submitNewPassword(newPwd);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void submitNewPassword(String newPwd) {
        // Without a network, a toast says so and no request is built.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showNoNetwork(context);
        } else {
            patientId = extras.getString("patient_id");
            HashMap<String, Object> params = new HashMap<>();
            params.put("funcid", 14);
            params.put("iduser", patientId);
            params.put("pwd", newPwd);

            httpClient.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", params,
                    new JsonCallback<String>(context, null) {
                // On a transport failure, the JsonCallback loading indicator is hidden explicitly
                // before the server-error toast is shown.
                @Override
                public void onFailure(Request request, IOException e) {
                    JsonCallback.hideLoading();
                    ToastUtil.showServerError(context);
                }

                @Override
                public void onSuccess(Response response, String json) {
                    // Only the exact reply body SUCCESS counts as success. Any other body shows a
                    // failure toast and leaves the stored credentials unchanged.
                    if (json.equals("SUCCESS")) {
                        MessageToast.show(context, "修改成功,请重新登录");
                        String username = PrefsUtil.getUserInfo(context).getString("username"); // 用户名
                        // The user info is rewritten with the same username, an empty password and
                        // userstate "0", and the session key is emptied afterwards, so the saved
                        // login cannot be used to sign in again automatically.
                        Bundle bundle = new Bundle();
                        bundle.putString("username", username);
                        bundle.putString("userpwd", "");
                        bundle.putString("userstate", "0");
                        PrefsUtil.saveUserInfo(context, bundle); // 将密码重置为空

                        PrefsUtil.saveSessionKey(context, "");

                        // The login screen is launched first. Then this activity and those tracked
                        // by ActivityCollector are finished, so the user lands on login with the
                        // old screens gone.
                        IntentUtil.startActivity(context, LoginActivity.class);
                        ResetPwdActivity.this.finish();
                        ActivityCollector.finishAll();
                    } else {
                        ToastUtil.showLong(context, "修改失败");
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }

    }

}
