/*
 * Drives the ward round screens through Robolectric the way a logged-in doctor would. Each test
 * opens the home grid, finds the ward round entry by its label, and moves between activities by
 * tapping views and taking the next activity from Device. The @Before step clears FileProvider's
 * cached roots, starts the server through Device, resets HospitalServer and writes a doctor into
 * UserSession, so every test starts from the same login and data. The helpers for tabs, list rows
 * and dialog buttons each end with Device.settle, so posted work has run before an assertion reads
 * the screen's texts. The voice tests script SpeechRecognizer.hear before holdToTalk, then confirm
 * or cancel the send dialog.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** The ward round screen's jobs, as a logged-in doctor does them against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WardRoundActivityTest {

    /**
     * Robolectric's application for the current test; it is the context for intents, UserSession
     * and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Port that Device.startServer returned; the playback test builds the upload URL from it.
     */
    private int port;

    @Before
    public void logIn() throws Exception {
        // FileProvider keeps the folders of the first test's app; each test's app has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The server is started and HospitalServer reset before any screen opens, so every screen
        // loads after the reset. One test calls reset again mid-test so that tasks already shown
        // disappear.
        port = Device.startServer(null);
        HospitalServer.reset();
        logIn("1001", "张伟");
    }

    /**
     * Writes the session the screens read: the code and state "1" go into the user info, the
     * display name into the doctor info. Calling it again mid-test switches the doctor for screens
     * opened after that.
     */
    private void logIn(String code, String name) {
        Bundle user = new Bundle();
        user.putString("user_name", code);
        user.putString("user_state", "1");
        UserSession.saveUserInfo(app, user);
        Bundle doctor = new Bundle();
        doctor.putString("doctor_name", name);
        UserSession.saveDoctorInfo(app, doctor);
    }

    /** The ward round screen, opened from its entry in the home grid. */
    private Activity wardRound() {
        Activity home = Device.start(new Intent(app, HomeActivity.class));
        RecyclerView grid = home.findViewById(R.id.activity_home_rv_grid);
        // Only the grid's laid-out children are scanned, so the entry must be visible without
        // scrolling, or the AssertionError below is thrown.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Device.texts(grid.getChildAt(i)).contains("病区查房")) {
                return click(home, grid.getChildAt(i));
            }
        }
        throw new AssertionError("no ward round in the home grid");
    }

    private static String texts(Activity activity) {
        return Device.texts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * Tab positions, as the first test's assertions show: 0 department patients, 1 round records,
     * 2 my tasks, 3 my publishes. settle lets the newly selected tab load its content.
     */
    private static void tab(Activity wardRound, int position) {
        ((BottomNavigationBar) wardRound.findViewById(R.id.ward_round_bottom_bar)).selectTab(position);
        Device.settle();
    }

    private static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only for a laid-out row, so the list is scrolled to the position and
        // settled first; otherwise findViewHolderForAdapterPosition returns null and itemView
        // throws.
        list.scrollToPosition(position);
        Device.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        Device.tap(view);
    }

    /**
     * Taps the view and returns the activity that Device.next reports as started from the given
     * one.
     */
    private static Activity click(Activity activity, View view) {
        tap(view);
        return Device.next(activity);
    }

    /** The patient's round records screen as the doctor reaches it: patient, detail, 查房. */
    private Activity recordsOf(int patientRow) {
        Activity wardRound = wardRound();
        Activity detail = click(wardRound, row(wardRound, R.id.fragment_wr_dept_patient_rv_list, patientRow));
        // On the patient detail, the title bar's right-hand view is the one that opens the round
        // records.
        return click(detail, detail.findViewById(R.id.title_bart_tv_right));
    }

    private static void holdToTalk(Activity records) {
        View button = records.findViewById(R.id.activity_record_voice_bt);
        long now = SystemClock.uptimeMillis();
        // The up event's time is 2000 ms after the down at the same point, so the button sees a
        // two-second press.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        Device.settle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Device.settle();
    }

    @Test
    public void tabsShowTheGroupsPatientsRecordsTasksAndPublishes() {
        Activity wardRound = wardRound();
        String patients = texts(wardRound);
        // startsWith checks the order of the texts as well: title, tab name, the create-group
        // button, group name, patient count, then the first patient and bed.
        assertTrue(patients, patients.startsWith("[返回, 科室患者, 建组, 心内科一组, 2人, 赵建国, 12床"));
        assertTrue(patients, patients.contains("孙丽华, 15床"));
        tab(wardRound, 1);
        String records = texts(wardRound);
        assertTrue(records, records.startsWith("[返回, 查房记录, 建组, 心内科一组, 3, "));
        tab(wardRound, 2);
        // The my-tasks tab names the task's group and lists the pending tasks first.
        assertTrue(texts(wardRound).startsWith("[返回, 我的任务, 当前任务所属查房组：心内科一组, 待接收, 待完成, 已完成, 赵建国     12床"));
        tab(wardRound, 3);
        String published = texts(wardRound);
        assertTrue(published, published.startsWith("[返回, 我的发布, 已发布, 已接收, 已完成, 赵建国     12床"));
        // The middle radio button switches the publishes tab from published to received tasks,
        // which show their receiver.
        tap(wardRound.findViewById(R.id.fragment_wr_my_publish_rb_middle));
        String received = texts(wardRound);
        assertTrue(received, received.contains("孙丽华     15床") && received.contains("接收人：刘洋"));
    }

    @Test
    public void deptPatientOpensThePatientsDetailForTheGroup() {
        Activity wardRound = wardRound();
        // Clicked without Device.next, so the started intent is read from the shadow's queue
        // instead of being followed to the next screen.
        row(wardRound, R.id.fragment_wr_dept_patient_rv_list, 1).performClick();
        Intent detail = shadowOf(wardRound).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("孙丽华", ((Patient) detail.getParcelableExtra("patient")).getPatient());
        // The detail is opened with flag true and the group's id and name, alongside the
        // Parcelable patient.
        assertTrue(detail.getBooleanExtra("flag", false));
        assertEquals("1", detail.getStringExtra("groupId"));
        assertEquals("心内科一组", detail.getStringExtra("groupName"));
    }

    @Test
    public void roundRecordsRecordVoiceTakeAnImageSendAndPlayBack() throws Exception {
        Activity records = recordsOf(1);
        // Permissions are granted only after the records screen is open and before the press. The
        // camera and storage grants are for the photo step.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The next recognition returns this text, which must appear in the sent voice message.
        SpeechRecognizer.hear("明早复查血钾");
        holdToTalk(records);
        // released before the limit: no message that the recording ended for silence
        assertTrue(ShadowToast.shownToastCount() == 0 || !Device.texts(ShadowToast.getLatestToast().getView()).contains("您太长时间没说话，已结束录音"));
        answer(DialogInterface.BUTTON_POSITIVE);

        tap(records.findViewById(R.id.activity_record_voice_iv_camera));
        // The camera icon opens a picker dialog, and its camera option starts the capture intent
        // checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_camera_pick_tv_camera).performClick();
        Intent camera = shadowOf(records).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo that the capture would produce: a 64x48 JPEG in the files directory,
        // named after the EXTRA_OUTPUT URI's last path segment.
        try (OutputStream out = new FileOutputStream(new File(app.getFilesDir(), photo.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data, since a capture with EXTRA_OUTPUT leaves its image at that URI
        // rather than in the result.
        shadowOf(records).receiveResult(camera, Activity.RESULT_OK, null);
        Device.settle();

        // A fresh ward round screen is opened to reach the group's message list through the
        // records tab.
        Activity wardRound = wardRound();
        tab(wardRound, 1);
        Activity group = click(wardRound, row(wardRound, R.id.fragment_wr_record_rv_list, 0));
        // Rows 3 and 4 are the voice and image messages just sent; the rows before them are
        // messages the group already had.
        View voice = row(group, R.id.activity_record_voice_recycler, 3);
        assertTrue(Device.texts(voice).toString(), Device.texts(voice).toString().endsWith("张伟【主任医师】, 1'', 明早复查血钾]"));
        View image = row(group, R.id.activity_record_voice_recycler, 4);
        assertEquals(View.VISIBLE, image.findViewById(R.id.item_wr_patient_detail_audio_iv_content).getVisibility());

        // Uploads are saved under target/uploads. Names are sorted and the last match is taken as
        // the sent recording; the RIFF check confirms the saved bytes begin with a RIFF header.
        File[] recordings = new File("target/uploads").listFiles((dir, name) -> name.contains("_chafang_chafang_"));
        Arrays.sort(recordings);
        File sent = recordings[recordings.length - 1];
        assertEquals("RIFF", new String(Files.readAllBytes(sent.toPath()), 0, 4, "US-ASCII"));
        Uri url = Uri.parse("http://127.0.0.1:" + port + "/upload/" + sent.getName());
        // ShadowMediaPlayer plays only data sources that have registered media info; this entry
        // gives the uploaded file's URL a 2000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        voice.findViewById(R.id.item_wr_patient_detail_audio_stv).performClick();
        Device.settle();
        // The row is fetched again after settling so that the check sees the view bound after
        // playback started.
        ImageView playing = row(group, R.id.activity_record_voice_recycler, 3).findViewById(R.id.item_wr_patient_detail_audio_iv_anima);
        assertEquals(R.drawable.voice_play_left_anima, shadowOf(playing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myPublishOpensThePublishedTask() {
        Activity wardRound = wardRound();
        tab(wardRound, 3);
        Activity detail = click(wardRound, row(wardRound, R.id.fragment_wr_my_publish_rv_left, 0));
        String shown = texts(detail);
        assertTrue(shown, shown.startsWith("[返回, 详情, 赵建国     12床, 冠状动脉粥样硬化性心脏病 不稳定型心绞痛"));
        assertTrue(shown.contains("12床明早复查心电图和肌钙蛋白，联系导管室评估造影。"));
        // A task the doctor published shows no confirm button in its detail.
        assertEquals(View.GONE, detail.findViewById(R.id.wr_patient_detial_tv_sure).getVisibility());
    }

    @Test
    public void myTaskOpensItsPatientDetailWhereItIsReceived() {
        Activity wardRound = wardRound();
        tab(wardRound, 2);
        Activity detail = click(wardRound, row(wardRound, R.id.fragment_wr_my_task_rv_left, 0));
        String shown = texts(detail);
        assertTrue(shown, shown.startsWith("[返回, 详情, 赵建国     12床") && shown.endsWith("接收]"));
        // Receiving the task finishes the detail.
        detail.findViewById(R.id.wr_patient_detial_tv_sure).performClick();
        Device.settle();
        assertTrue(detail.isFinishing());
        // Switching to another tab and back reloads the tasks tab, and the received list then
        // holds the task.
        tab(wardRound, 0);
        tab(wardRound, 2);
        tap(wardRound.findViewById(R.id.fragment_wr_my_task_rb_middle));
        String received = texts(wardRound);
        assertTrue(received, received.contains("赵建国     12床"));
    }

    @Test
    public void tasksTheServerNoLongerHasLeaveMyTasksAndPublishes() throws Exception {
        // Another doctor logs in before any screen opens; the voice message from the first
        // patient's records then shows up as one of her publishes.
        logIn("2002", "陈静");
        Activity records = recordsOf(0);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeechRecognizer.hear("明日换药");
        holdToTalk(records);
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity publisher = wardRound();
        tab(publisher, 3);
        assertTrue(texts(publisher).contains("周明     3床"));
        // The login switches while the publisher's screen stays open, so both screens are checked
        // after the reset.
        logIn("2001", "王强");
        Activity director = wardRound();
        tab(director, 2);
        assertTrue(texts(director).contains("周明     3床"));

        // The server no longer has the task: 王强 comes back to his tasks, 陈静 pulls her publishes down.
        HospitalServer.reset();
        // Leaving and re-entering the tab makes it reload from the reset server.
        tab(director, 0);
        tab(director, 2);
        assertFalse(texts(director).contains("周明     3床"));
        assertEquals(View.VISIBLE, director.findViewById(R.id.fragment_wr_my_task_tv_no_date).getVisibility());
        // The pull ends in the layout's refresh listener (its spinner animation doesn't run here).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(publisher.findViewById(R.id.fragment_wr_my_publish_refresh))).onRefresh();
        Device.settle();
        assertFalse(texts(publisher).contains("周明     3床"));
        assertEquals(View.VISIBLE, publisher.findViewById(R.id.fragment_wr_my_publish_tv_no_date).getVisibility());
    }

    @Test
    public void createGroupWithTheChosenDoctors() throws Exception {
        // Logs in through LoginActivityTest's helper with a password, in addition to the session
        // written in @Before.
        LoginActivityTest.logIn("1001", "123456");
        Activity wardRound = wardRound();
        Activity create = click(wardRound, wardRound.findViewById(R.id.title_bart_tv_right));
        assertTrue(texts(create).startsWith("[返回, 新建组, 提交, [请输入组名], 组主任, 张伟"));
        ((EditText) create.findViewById(R.id.create_group_et_group_name)).setText("心内科二组");
        // Picks the doctor at index 1 for one role and the doctor at index 4 for the members.
        choose(create, R.id.create_group_rl_dr_attend, 1);
        choose(create, R.id.create_group_rl_dr_member, 4);
        tap(create.findViewById(R.id.title_bart_tv_right));
        // Submitting sets result code 100 on the create screen, and the new group then appears on
        // the records tab.
        assertEquals(100, shadowOf(create).getResultCode());
        tab(wardRound, 1);
        assertTrue(texts(wardRound).contains("心内科二组"));
    }

    /**
     * Taps a role row to open the bottom sheet, clicks the doctor row at that index, and confirms
     * with the sheet's button.
     */
    private static void choose(Activity create, int rowId, int doctor) {
        tap(create.findViewById(rowId));
        Dialog sheet = ShadowDialog.getLatestDialog();
        row((RecyclerView) sheet.findViewById(R.id.view_create_group_bottom_dialog_rv), doctor).performClick();
        sheet.findViewById(R.id.view_create_group_bottom_dialog_tv_sure).performClick();
    }

    @Test
    public void showGroupListsItsMembersAndOpeningClearsTheUnreadCount() {
        Activity wardRound = wardRound();
        tab(wardRound, 1);
        Activity group = click(wardRound, row(wardRound, R.id.fragment_wr_record_rv_list, 0));
        // Opening the group hides the unread count on its row in the records list.
        assertEquals(View.GONE, row(wardRound, R.id.fragment_wr_record_rv_list, 0).findViewById(R.id.item_wr_record_rv_list_tv_num).getVisibility());
        Activity show = click(group, group.findViewById(R.id.title_bart_tv_right));
        String shown = texts(show);
        assertTrue(shown, shown.contains("组名, 心内科一组, 组主任, 张伟, 主治医生, 李娜, 住院医生, 刘洋"));
    }

    @Test
    public void emptyGroupNameIsNotSubmitted() {
        // Opened directly with tag "new" and no group name, so a submit finds the group
        // information incomplete.
        Intent intent = new Intent(app, CreateGroupActivity.class).putExtra("tag", "new");
        Activity create = Device.start(intent);
        create.findViewById(R.id.title_bart_tv_right).performClick();
        Device.settle();
        assertEquals("[请完善建组信息]", Device.texts(ShadowToast.getLatestToast().getView()).toString());
        assertFalse(create.isFinishing());
    }

    @Test
    public void doctorWhoLeadsNoGroupGetsNoCreateButtonNorEdit() {
        // Opens the screen once as the default doctor, then again after logging in as a doctor who
        // leads no group; that screen's texts go straight from the tab name to the group name.
        wardRound();
        logIn("1003", "刘洋");
        Activity wardRound = wardRound();
        assertTrue(texts(wardRound).startsWith("[返回, 科室患者, 心内科一组"));
        tab(wardRound, 1);
        Activity group = click(wardRound, row(wardRound, R.id.fragment_wr_record_rv_list, 0));
        assertFalse(texts(click(group, group.findViewById(R.id.title_bart_tv_right))).contains("编辑"));
    }

    @Test
    public void talkingWithoutMicrophonePermissionAsksForIt() {
        Activity records = recordsOf(0);
        holdToTalk(records);
        // No permission is granted in this test, so the press requests permissions with code 103
        // and shows the microphone toast.
        assertEquals(103, shadowOf(records).getLastRequestedPermission().requestCode);
        assertEquals("[未开启麦克风权限]", Device.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void cancelledSendTakesTheMessageBackOut() {
        Activity records = recordsOf(0);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeechRecognizer.hear("复查");
        holdToTalk(records);
        // The neutral button cancels the send. The list is then empty, so the first patient has no
        // earlier messages.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.activity_record_voice_recycler)).getAdapter().getItemCount());
    }
}
