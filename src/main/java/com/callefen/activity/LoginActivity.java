package com.callefen.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.callefen.activity.mydata.MyDataActivity;
import com.callefen.activity.mypatient.MyPatientActivity;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.StatusBarHelper;
import com.callefen.util.ToastUtil;
import com.callefen.view.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.aa;
import okhttp3.y;

/**
 * 登陆
 */

public class LoginActivity extends AppCompatActivity {
    @Bind(R.id.activity_login)
    RelativeLayout relativeLayout;
    @Bind(R.id.login_userid)
    ClearEditText mEtUserId;
    @Bind(R.id.login_pwd)
    ClearEditText mEtPwd;
    @Bind(R.id.login_tv_login)
    TextView tvLogin;
    Context context;
    private InputMethodManager inputMethodManager;
    private HttpClient httpClient;

    public LoginActivity() {
        this.httpClient = HttpClient.getInstance();
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new StatusBarHelper(this).setStatusBarColor(R.color.colorTransparent);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtPwd.setTypeface(Typeface.DEFAULT);
        mEtPwd.setTransformationMethod(new PasswordTransformationMethod());

        loadSavedCredentials();
    }

    /**
     * 获取登陆信息
     */
    public void loadSavedCredentials(){
        Bundle userdata = PrefsUtil.getLoginInfo(this);
        String username = userdata.getString("username");
        String userpwd = userdata.getString("userpwd");
        mEtUserId.setText(username);
        mEtPwd.setText(userpwd);
    }

    @OnClick(R.id.login_tv_login)
    public void onClick(View view) {

        final String userid = mEtUserId.getText().toString();
        final String userpwd = mEtPwd.getText().toString();

        if (userid.equals("")||userpwd.equals("")){
            ToastUtil.show(this,"帐号/密码不能为空 ！");
        }
        else{
            if (NetworkUtil.isNetworkAvailable(context)) { //网络良好

                //登录
                Map<String, Object> param = new HashMap<>();
                param.put("funcid", 2);
                param.put("uid",userid);
                param.put("pwd",userpwd);
                param.put("device_id","eeee");
                param.put("device_ostype",3);
                param.put("device_otherinfo","eee");

                //执行数据请求与封装
                httpClient.requestString("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", param, new JsonCallback<String>(context,relativeLayout) {
                    @Override
                    public void onFailure(y call, IOException e) {
                        JsonCallback.dismissLoading();
                        ToastUtil.showRequestFailed(LoginActivity.this.context);
                    }

                    @Override
                    public void onSuccess(aa response, String result) {
                        if (result.contains("Error Message")) { //登陆失败
                            ToastUtil.show(LoginActivity.this.context,"帐号/密码有误！");
                        } else {
                            String data[] = result.split("\\|");
                            Bundle userinfo = new Bundle();
                            userinfo.putString("patient_id",data[1].trim());
                            userinfo.putString("patient_name",data[2].trim());
                            userinfo.putString("patient_code",data[3].trim());
                            userinfo.putString("patient_type",data[5].trim());
                            PrefsUtil.saveUserInfo(LoginActivity.this.context, userinfo);

                            PrefsUtil.setLoginState(LoginActivity.this.context,true);
                            PrefsUtil.saveUserId(LoginActivity.this.context,userid); //登陆信息id

                            //设置别名
                            JPushInterface.setAlias(LoginActivity.this.context, PrefsUtil.getPushAlias(LoginActivity.this.context), new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String alias, Set<String> tags) {
                                    Log.d("alias","===========set alias result is" + code);
                                }
                            });

                            Log.e("LoginActivity","-------------onSuccess");
                            Bundle bundle = new Bundle();
                            bundle.putString("username",userid);
                            bundle.putString("userpwd",userpwd);
                            bundle.putString("userstate","1");

                            PrefsUtil.saveLoginInfo(LoginActivity.this.context, bundle);
                            if (data[5].equals("2")) {
                                IntentUtil.startActivity(LoginActivity.this.context, MyPatientActivity.class);
                            } else if (data[5].equals("1")) {
                                IntentUtil.startActivity(LoginActivity.this.context, MyDataActivity.class);
                            }

                            finish();
                        }
                    }

                    @Override
                    public void onError(aa response, int code, Exception e) {
                        Log.e("LoginActivity","-------------onError");
                        ToastUtil.show(LoginActivity.this.context,"帐号/密码有误！");
                    }
                });
            } else {
                ToastUtil.showNoNetwork(context);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}
