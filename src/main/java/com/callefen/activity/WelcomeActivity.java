/*
 * Shows a splash screen for two seconds and then routes the user: to the guide when the stored
 * launch flag is 1, otherwise by the saved login state and user type.
 */
package com.callefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.callefen.activity.mydata.MyDataActivity;
import com.callefen.activity.mypatient.MyPatientActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.StatusBarHelper;

/**
 * 欢迎页面
 */

public class WelcomeActivity extends AppCompatActivity {
    Context context;
    Bundle extras;

    public WelcomeActivity(){
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        new StatusBarHelper(this).setStatusBarColor(R.color.colorWelcome);

        extras = getIntent().getExtras();
        // Fires handleMessage after 2000 ms, and handleMessage does the routing.
        handler.sendEmptyMessageDelayed(0, 2000);
    }
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it posts
     * to the looper of the thread that creates the activity, the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //根据启动标记跳转引导页或按登录信息跳转
            if (PrefsUtil.getLaunchFlag(context) == 1) {
                IntentUtil.startActivity(context, GuideActivity.class);
                finish();
            }else{
                navigateNext();
                finish();
            }
            super.handleMessage(msg);
        }
    };

    //根据登录信息跳转页面
    private void navigateNext() {

        Bundle userdata = PrefsUtil.getLoginInfo(this);
        String username = userdata.getString("username");
        String userpwd = userdata.getString("userpwd");
        String userstate = userdata.getString("userstate");

        // State "0" sends the user to login, and "1" goes on to the user-type check. Any other
        // stored state, including none, starts nothing, and the activity simply finishes.
        if ("0".equals(userstate)) { //登陆状态 -> 0
            IntentUtil.startActivity(this, LoginActivity.class);
        } else if ("1".equals(userstate)) { //1 -> 按用户类型跳转
            Bundle userinfo = PrefsUtil.getUserInfo(context);
            String usertype = userinfo.getString("patient_type");
            // patient_type "1" opens MyDataActivity; every other type opens MyPatientActivity.
            if (usertype.equals("1")) {
                IntentUtil.startActivity(this, MyDataActivity.class);
            } else {
                IntentUtil.startActivity(this, MyPatientActivity.class);
            }
        }
        finish();
    }
}
