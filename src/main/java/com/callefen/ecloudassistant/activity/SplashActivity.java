/*
 * Shows the splash layout for about one second, then opens HomeActivity or LoginActivity depending
 * on the saved login state, closing itself either way. The delay runs through a Handler message,
 * so navigation happens on the main thread after onCreate has returned.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.utils.ActivityLauncher;
import com.callefen.ecloudassistant.utils.UserSession;

public class SplashActivity extends AppCompatActivity {

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            navigateNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app's task already exists and the launcher sends its main intent again, this
        // screen closes at once instead of restarting the splash flow on top of it.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void navigateNext() {

        String state = UserSession.getUserInfo(this).getString("user_state");
        Log.i("", "-------------userState:" + state);
        // Only the value "1" counts as logged in; any other saved state goes to LoginActivity.
        if (state.equals("1")) {
            ActivityLauncher.startActivity(SplashActivity.this, HomeActivity.class);
        } else {
            ActivityLauncher.startActivity(SplashActivity.this, LoginActivity.class);
        }

        finish();
    }

}
