/*
 * Checks where SplashActivity leads. Each test sets it up, lets the main looper run for one second
 * and expects it to be finishing; the next screen is LoginActivity, or HomeActivity where a login
 * with user_state "1" is saved.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.callefen.ecloudassistant.utils.UserSession;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent nextScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second of looper time lets the splash's delayed step run; nextScreen fails if the
        // splash is not finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void withoutSavedLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void withSavedLoginOpensHome() {
        // A saved user bundle with user_state "1" is what sends the splash to HomeActivity.
        Bundle user = new Bundle();
        user.putString("user_name", "zhangsan");
        user.putString("user_pwd", "123456");
        user.putString("user_state", "1");
        UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
