/*
 * Signs the user in against the web service. onCreate binds the views, masks the password field
 * and pre-fills both fields from the saved session. Tapping the login text checks the fields and
 * posts the credentials; on success it parses the '|'-separated reply, saves doctor and user info,
 * sets the push alias and opens HomeActivity. Touching an empty area of the screen hides the soft
 * keyboard.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.utils.ActivityLauncher;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.PushAliasManager;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.widget.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 登陆
 */

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.activity_login)
    RelativeLayout relativeLayout;
    @BindView(R.id.login_userid)
    ClearEditText mEtUserId;
    @BindView(R.id.login_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.login_tv_login)
    TextView tvLogin;
    Context context;
    private InputMethodManager inputMethodManager;
    private OkHttpHelper httpClient;

    public LoginActivity() {
        this.httpClient = OkHttpHelper.getInstance();
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Fetched once here and reused by onTouchEvent.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtPwd.setTypeface(Typeface.DEFAULT);
        mEtPwd.setTransformationMethod(new PasswordTransformationMethod());

        loadSavedCredentials();
    }

    /**
     * 获取登陆信息
     */
    public void loadSavedCredentials(){
        // Reads the keys that the success path of onClick saves (user_name, user_pwd). If a key is
        // absent, getString returns null and setText shows it as an empty field.
        Bundle userdata = UserSession.getUserInfo(this);
        String username = userdata.getString("user_name");
        String userpwd = userdata.getString("user_pwd");
        mEtUserId.setText(username);
        mEtPwd.setText(userpwd);
    }

    @OnClick(R.id.login_tv_login)
    public void onClick(View view) {

        final String userid = mEtUserId.getText().toString();
        final String userpwd = mEtPwd.getText().toString();

        // If either field is empty, a toast is shown and no request is sent.
        if (userid.equals("")||userpwd.equals("")){
            ToastUtils.showIosIconToast(context, "帐号/密码不能为空 ！");
        }
        else{
            if (NetworkUtils.isNetworkAvailable(context)) { //网络良好

                //登录
                Map<String, Object> param = new HashMap<>();
                param.put("funcid", 2);
                param.put("uid",userid);
                param.put("pwd",userpwd);
                param.put("device_id","eeee");
                param.put("device_ostype",3);
                param.put("device_otherinfo","eee");

                //执行数据请求与封装
                httpClient.post("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", param, new ProgressHttpCallback<String>(context) {
                    @Override
                    public void onFailure(Request call, IOException e) {
                        ToastUtils.showNetworkError(context);
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        // A reply containing "Error Message" means the credentials were rejected;
                        // any other reply is treated as a success record.
                        if (result.contains("Error Message")) { //登陆失败
                            ToastUtils.showIosIconToast(LoginActivity.this.context, "帐号/密码有误！");
                        } else {
                            // The reply is split on '|' and read at indexes 1, 2, 3 and 5, so it
                            // needs at least six fields. For example "x|7|Name|D01|y|2" yields id
                            // "7", name "Name", code "D01" and type "2". Indexes 0 and 4 are not
                            // used.
                            String data[] = result.split("\\|");
                            Bundle userinfo = new Bundle();
                            userinfo.putString("doctor_id",data[1].trim());
                            userinfo.putString("doctor_name",data[2].trim());
                            userinfo.putString("doctor_code",data[3].trim());
                            userinfo.putString("doctor_type",data[5].trim());
                            UserSession.saveDoctorInfo(LoginActivity.this.context, userinfo);

                            //设置别名
                            PushAliasManager.setAlias(LoginActivity.this.context, data[3].trim());

                            Log.e("LoginActivity","-------------onSuccess");
                            Bundle bundle = new Bundle();
                            bundle.putString("user_name",userid);
                            bundle.putString("user_pwd",userpwd);
                            // user_state "1" marks a logged-in session and is stored next to the
                            // entered credentials, which loadSavedCredentials reads back on the
                            // next visit.
                            bundle.putString("user_state","1");

                            UserSession.saveUserInfo(LoginActivity.this.context, bundle);
                            ActivityLauncher.startActivity(LoginActivity.this.context, HomeActivity.class);

                            // Finishing removes the login screen, so pressing back from
                            // HomeActivity does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.e("LoginActivity","-------------onError");
                        // An error response is reported to the user in the same way as rejected
                        // credentials.
                        ToastUtils.showIosIconToast(LoginActivity.this.context, "帐号/密码有误！");
                    }
                });
            } else {
                ToastUtils.showNetworkError(context);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping outside
        // the inputs hides the keyboard; the focus checks skip this when nothing holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}
