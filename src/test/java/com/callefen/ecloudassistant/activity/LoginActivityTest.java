/*
 * Drives LoginActivity against HospitalServer, which is reset before each test. logIn fills in the
 * user and password, taps the login button and settles. The tests then read either the Home intent
 * that was started and what UserSession saved, or, after a refused attempt, the toast and the
 * unchanged state.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
    }

    /** Types the user and password on the login screen and taps 登录, as LoginActivity is opened by the splash. */
    static Activity logIn(String user, String password) throws Exception {
        Activity login = Device.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_userid)).setText(user);
        ((TextView) login.findViewById(R.id.login_pwd)).setText(password);
        // Device.settle follows the click so that whatever the click set off has run before the
        // caller checks the outcome.
        login.findViewById(R.id.login_tv_login).performClick();
        Device.settle();
        return login;
    }

    static String toast() throws InterruptedException {
        // Reads the texts of the latest toast's view as a bracketed list string; a toast must have
        // been shown, or getLatestToast returns null and this throws.
        String text = Device.texts(ShadowToast.getLatestToast().getView()).toString();
        Thread.sleep(1600); // the app shows the next toast only once this one is gone
        return text;
    }

    @Test
    public void logInSavesTheDoctorSetsTheAliasAndOpensHome() throws Exception {
        Activity login = logIn("1002", "123456");
        // A good login starts Home and saves the user as logged in, with user_state 1, together
        // with the doctor the server holds for that user.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", UserSession.getUserInfo(login).getString("user_state"));
        assertEquals("1002", UserSession.getUserInfo(login).getString("user_name"));
        assertEquals("893", UserSession.getDoctorInfo(login).getString("doctor_id"));
        assertEquals("李娜", UserSession.getDoctorInfo(login).getString("doctor_name"));
        // The first log line under that tag records the alias set to the user name.
        assertEquals("setAlias sequence=99 alias=1002", ShadowLog.getLogsForTag("JPush").get(0).msg);
    }

    @Test
    public void anEmptyFieldOrARefusedLoginShowsWhyAndStays() throws Exception {
        // An empty password is refused before anything starts: the toast asks for both fields and
        // no screen is opened.
        Activity login = logIn("1001", "");
        assertEquals("[帐号/密码不能为空 ！]", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A wrong password is refused as well: a different toast, no Home, the screen stays open
        // and user_state is still 0.
        login = logIn("1001", "654321");
        assertEquals("[帐号/密码有误！]", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("0", UserSession.getUserInfo(login).getString("user_state"));
    }
}
