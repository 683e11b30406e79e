/*
 * Drives the personal centre on Robolectric with a doctor's login saved before each test. Each
 * test opens a screen through Device, taps rows by id, and reads back the next screen, the last
 * toast or the saved UserSession. The helpers chain as follows: open taps, settles and takes the
 * next screen, while type and texts fill and read views. The login that loggedIn writes is the
 * state shared by every screen, and tests that need another doctor call loggedIn again after the
 * @Before one.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.List;

/** The home grid and the personal centre's jobs, for a doctor logged in as LoginActivity saves it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Before
    public void logIn() throws Exception {
        // Before each test the server calls run first, then the login for doctor 1001 is saved;
        // every screen opened later reads that login.
        Device.startServer(null);
        HospitalServer.reset();
        loggedIn("1001", "892", "张伟");
    }

    /**
     * Writes the two bundles UserSession keeps: the doctor bundle under the doctor_ keys, and the
     * user bundle whose user_name is the doctor's code, with password 123456 and user_state "1",
     * the value the reset and sign-out tests later expect to become "0".
     */
    private static void loggedIn(String code, String id, String name) {
        Bundle doctor = new Bundle();
        doctor.putString("doctor_id", id);
        doctor.putString("doctor_name", name);
        doctor.putString("doctor_code", code);
        doctor.putString("doctor_type", "医生");
        UserSession.saveDoctorInfo(RuntimeEnvironment.getApplication(), doctor);
        Bundle user = new Bundle();
        user.putString("user_name", code);
        user.putString("user_pwd", "123456");
        user.putString("user_state", "1");
        UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    private static Activity personalCentre() {
        return Device.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
    }

    /** Taps the row and returns the screen it opened. */
    private static Activity open(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // Settles pending work after the click so a screen the tap started is there for
        // Device.next; tests that expect the tap to open nothing assert null on the result.
        Device.settle();
        return Device.next(screen);
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static List<String> texts(Activity screen) {
        return Device.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void homeGridOpensPersonalCentre() {
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView grid = home.findViewById(R.id.activity_home_rv_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Device.texts(grid.getChildAt(i)).contains("个人中心")) {
                grid.getChildAt(i).performClick();
            }
        }
        Activity centre = Device.next(home);
        assertTrue(centre instanceof PersonalCenterActivity);
        assertTrue(texts(centre).contains("张伟"));
    }

    @Test
    public void resetPasswordAsksToLogInAgainWithTheNewOne() throws Exception {
        Activity reset = open(personalCentre(), R.id.activity_personal_center_rl_reset_pwd);
        type(reset, R.id.reset_pwd_et_old_pwd, "123456");
        type(reset, R.id.reset_pwd_et_new_pwd, "abc789");
        type(reset, R.id.reset_pwd_et_confirm_pwd, "abc789");
        // Points server.host at port 1 of the loopback address only while the confirm button is
        // tapped, then puts back the value read before; the test expects that tap to open no
        // screen, and the error layout's button to lead on to LoginActivity.
        String server = System.getProperty("server.host");
        System.setProperty("server.host", "127.0.0.1:1");
        assertNull(open(reset, R.id.reset_pwd_bt));
        System.setProperty("server.host", server);
        Activity login = open(reset, R.id.state_layout_error_bt);
        assertTrue(login instanceof LoginActivity);
        // The saved user_state goes from the "1" that loggedIn wrote to "0", and logging in with
        // the new password abc789 must then reach HomeActivity.
        assertEquals("0", UserSession.getUserInfo(login).getString("user_state"));
        assertEquals("[修改成功,请重新登录]", LoginActivityTest.toast());
        Activity again = LoginActivityTest.logIn("1001", "abc789");
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordRefusesEmptyWrongSameOrUnconfirmed() throws Exception {
        Activity reset = open(personalCentre(), R.id.activity_personal_center_rl_reset_pwd);
        // Each row holds old password, new password, confirmation and expected toast: an empty
        // field, an old password other than the saved 123456, a new one equal to the old, and a
        // confirmation differing from the new one in its last character.
        String[][] cases = {{"", "abc789", "abc789", "输入不能为空！"}, {"111111", "abc789", "abc789", "原始密码输入有误！"},
                {"123456", "123456", "123456", "请勿将新密码再次设为原始密码！"}, {"123456", "abc789", "abc780", "两次输入密码不一致！"}};
        for (String[] c : cases) {
            type(reset, R.id.reset_pwd_et_old_pwd, c[0]);
            type(reset, R.id.reset_pwd_et_new_pwd, c[1]);
            type(reset, R.id.reset_pwd_et_confirm_pwd, c[2]);
            assertNull(open(reset, R.id.reset_pwd_bt));
            // The toast is compared as the string form of a one-element list of its texts.
            assertEquals("[" + c[3] + "]", LoginActivityTest.toast());
        }
        // None of the refused tries may touch the saved login, so user_state stays "1".
        assertEquals("1", UserSession.getUserInfo(reset).getString("user_state"));
    }

    @Test
    public void myMessagesListAndDetail() {
        Activity messages = open(personalCentre(), R.id.activity_personal_center_rl_my_message);
        RecyclerView list = messages.findViewById(R.id.my_message_recycler);
        // Doctor 1001 from the @Before login has two messages; the second row opens the detail
        // whose title and text are checked below.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(messages).containsAll(java.util.Arrays.asList("我的消息", "危急值", "系统通知")));
        list.getChildAt(1).performClick();
        List<String> detail = texts(Device.next(messages));
        assertTrue(detail.contains("会议通知"));
        assertTrue(detail.contains("明日14:00在行政楼二层会议室召开全院疑难病例讨论会。"));
    }

    @Test
    public void noMessagesShowsTheEmptyImage() {
        // Overwrites the @Before login with doctor 1002, whose message list the test expects to be
        // empty.
        loggedIn("1002", "893", "李娜");
        Activity messages = open(personalCentre(), R.id.activity_personal_center_rl_my_message);
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.my_message_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.my_message_iv_nodata).getVisibility());
    }

    @Test
    public void shareOpens() {
        Activity share = open(personalCentre(), R.id.activity_personal_center_rl_my_share);
        assertTrue(share instanceof MyShareActivity);
        assertTrue(texts(share).contains("分享"));
    }

    @Test
    public void operationManualOpens() {
        Activity manual = open(personalCentre(), R.id.activity_personal_center_rl_operation_manual);
        assertTrue(manual instanceof OperatManualActivity);
        assertTrue(texts(manual).contains("操作手册"));
    }

    @Test
    public void checkForUpdateAnswersNone() throws Exception {
        Activity centre = personalCentre();
        // Checking for an update opens no screen; it only toasts, and the tip beside the row stays
        // hidden.
        assertNull(open(centre, R.id.activity_personal_center_rl_check_update));
        assertEquals("[当前已是最新版本]", LoginActivityTest.toast());
        assertEquals(View.GONE, centre.findViewById(R.id.activity_personal_center_rl_check_update_tv_tip).getVisibility());
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToLogin() {
        // Home is started first so the test can check that signing out finishes it as well as the
        // centre.
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity centre = personalCentre();
        Activity login = open(centre, R.id.activity_personal_center_rl_sign_out);
        assertTrue(login instanceof LoginActivity);
        assertTrue(centre.isFinishing() && home.isFinishing());
        assertEquals("0", UserSession.getUserInfo(login).getString("user_state"));
    }
}
