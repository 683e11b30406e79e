/*
 * Drives the app's document screens under Robolectric. Each test opens a screen from Home's module
 * grid, acts on it as a user would, and checks both the views and the static lists in GsonUtils
 * that hold kept notes, audio entries and pictures. Those lists are shared by every test in the
 * process, so clear() empties them before each test. The helpers build on one another: open finds
 * and taps a module, and tap clicks and then runs the main looper. camera readies the recording
 * screen, touch and hold send gestures to its record control, and list and row read and address
 * the rows of expandable lists.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.DocNoteBean;
import com.callefen.ecloudassistant.entity.DocPictureBean;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.utils.SpeechInputHelper;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The documents: text notes, videos, the kept notes, audio and videos by date, playing a kept video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DocumentsTest {

    /**
     * Runs before each test; without it, entries kept by an earlier test would change the sizes
     * and list texts asserted later.
     */
    @Before
    public void clear() {
        GsonUtils.docNotes.clear();
        GsonUtils.docAudioList.clear();
        GsonUtils.docPictures.clear();
    }

    /** Home's module of that name opens its screen. */
    private static Activity open(String module) {
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView modules = home.findViewById(R.id.activity_home_rv_grid);
        // Every module row whose texts contain the name is tapped, not only the first; the screen
        // returned is whatever Device.next(home) reports as started from Home.
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (Device.texts(modules.getChildAt(i)).contains(module)) {
                tap(modules.getChildAt(i));
            }
        }
        return Device.next(home);
    }

    /** A tap, and what it posted runs (ButterKnife takes the next tap only after that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's save dialog, once shown. */
    private static Dialog saveDialog() {
        // Scans every dialog shown so far for the save field and returns the first match, or null
        // when none has it, which is how emptyTextOrNameKeepsNothing checks that no dialog
        // appeared.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.view_save_dialog_et) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Replaces the field's whole text; a blank string is passed to test the empty cases.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void noteIsWrittenAndKept() {
        Activity editor = open("文本录入");
        // The spaces around this text and around the name below are absent in the final asserts,
        // so both are trimmed before the note is kept.
        type(editor, R.id.activity_record_text_et, "  3床 术后第一天，复查血常规  ");
        tap(editor.findViewById(R.id.activity_record_text_bt_save));
        Dialog dialog = saveDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.view_save_dialog_et)).setText(" 查房备忘 ");
        tap(dialog.findViewById(R.id.view_save_dialog_tv_save));

        // Saving closes the dialog and appends exactly one note to GsonUtils.docNotes.
        assertFalse(dialog.isShowing());
        assertEquals(1, GsonUtils.docNotes.size());
        assertEquals("查房备忘", GsonUtils.docNotes.get(0).getFileName());
        assertEquals("3床 术后第一天，复查血常规", GsonUtils.docNotes.get(0).getFileContent());
    }

    @Test
    public void emptyTextOrNameKeepsNothing() {
        Activity editor = open("文本录入");
        // Text of only spaces counts as empty: tapping save shows no dialog at all.
        type(editor, R.id.activity_record_text_et, "   ");
        tap(editor.findViewById(R.id.activity_record_text_bt_save));
        assertEquals(null, saveDialog());

        type(editor, R.id.activity_record_text_et, "复查血常规");
        tap(editor.findViewById(R.id.activity_record_text_bt_save));
        Dialog dialog = saveDialog();
        ((EditText) dialog.findViewById(R.id.view_save_dialog_et)).setText("   ");
        tap(dialog.findViewById(R.id.view_save_dialog_tv_save));
        assertTrue(dialog.isShowing());
        assertTrue(GsonUtils.docNotes.isEmpty());
    }

    /**
     * The camera screen as the device shows it: its window visible (so the chronometer runs) and
     * the camera's surface made (Robolectric does neither).
     */
    private static Activity camera() {
        Activity camera = open("视频录制");
        // dispatchAppVisibility is not public, so it is reached by reflection on the decor view's
        // ViewRootImpl.
        ReflectionHelpers.callInstanceMethod(camera.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) camera.findViewById(R.id.activity_record_video_surface_view)).getFakeSurfaceHolder();
        // Iterates over a copy of the callback list, so a callback that adds or removes callbacks
        // while handling surfaceCreated cannot upset the loop; each registered callback is told
        // that the fake surface exists.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        // Runs whatever the callbacks posted, so the camera is ready before the test touches the
        // control.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /**
     * Builds a fresh MotionEvent with down time 0, the current uptime as event time, x fixed at 10
     * and no meta state, and dispatches it straight to the record control.
     */
    private static void touch(Activity camera, int action, float y) {
        camera.findViewById(R.id.activity_record_video_press_control)
                .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /** Holds the record control for that long, sliding up by slide px, and lets it go. */
    private static void hold(Activity camera, long millis, float slide) {
        // Down at y 10, then a move to y -slide: with slide 0 the finger stays within 10 px, and
        // with slide 30 it ends 40 px above where it went down. The looper then advances by
        // millis, so timers and the chronometer see that much time pass before the release at the
        // same y.
        touch(camera, MotionEvent.ACTION_DOWN, 10);
        touch(camera, MotionEvent.ACTION_MOVE, -slide);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch(camera, MotionEvent.ACTION_UP, -slide);
    }

    private static List<String> videos() {
        // File.list returns null when the folder does not exist or cannot be read; that case
        // becomes an empty list, so callers can compare sizes and contents.
        String[] names = new File(GsonUtils.AudioPaths.videoPath).list();
        return names == null ? new ArrayList<String>() : Arrays.asList(names);
    }

    @Test
    public void videoIsRecordedKeptAndPlayed() throws Exception {
        Activity camera = camera();
        // Holding for 2500 ms keeps a video and shows the send view, and tapping select_layout
        // confirms it; the second hold of 1500 ms is confirmed the same way, so two pictures end
        // up kept.
        hold(camera, 2500, 0);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.activity_record_video_send_view).getVisibility());
        tap(camera.findViewById(R.id.select_layout));
        hold(camera, 1500, 0);
        tap(camera.findViewById(R.id.select_layout));

        assertEquals(2, GsonUtils.docPictures.size());
        // Entry 0 is the 2500 ms recording: its duration reads 00:02, and its file sits in the
        // video folder and contains the asserted text.
        DocPictureBean video = GsonUtils.docPictures.get(0);
        assertEquals("video", video.getType());
        assertEquals("00:02", video.getVideoDuration());
        File file = new File(video.getPicPath());
        assertEquals(new File(GsonUtils.AudioPaths.videoPath), file.getParentFile());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("recorded 2"));

        Activity videos = open("视频文件");
        // Both videos fall under today's group with count 2, the 00:01 one listed first, so child
        // 1 of the grid is the 2500 ms video, whose path the player must receive.
        assertEquals(Arrays.asList(LocalDate.now() + "(2)", "00:01", "00:02"), list(videos, R.id.activity_my_doc_audio_show_elv));
        tap(((RecyclerView) videos.findViewById(R.id.item_doc_picture_child_view_rv)).getChildAt(1));
        // The player screen is the one started from the videos screen; its VideoView must hold the
        // kept file's path and be playing straight away.
        VideoView player = Device.next(videos).findViewById(R.id.activity_my_video_play_vv);
        assertEquals(file.getPath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
    }

    @Test
    public void tooShortOrCancelledVideoIsDropped() {
        Activity camera = camera();
        // Snapshot of the video folder before anything is recorded; it is compared with the folder
        // after each step.
        List<String> before = videos();
        touch(camera, MotionEvent.ACTION_DOWN, 10);
        // While the control is held a file already exists, one more than before; releasing after
        // 500 ms removes it again, so a recording that short leaves no file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before.size() + 1, videos().size());
        touch(camera, MotionEvent.ACTION_UP, 10);
        assertEquals(before, videos());
        // A 2500 ms hold is long enough, but because it slides 30 px up it is dropped anyway: no
        // file stays, the send view is gone and nothing is kept.
        hold(camera, 2500, 30);

        assertEquals(before, videos());
        assertEquals(View.GONE, camera.findViewById(R.id.activity_record_video_send_view).getVisibility());
        assertTrue(GsonUtils.docPictures.isEmpty());
    }

    /**
     * Expands every group before reading, because a collapsed group's children are not among the
     * list's texts; the looper is idled so the expansion is laid out first.
     */
    private static List<String> list(Activity screen, int listId) {
        ExpandableListView list = screen.findViewById(listId);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Device.texts(list);
    }

    /**
     * Collects, in the list's current child order, each laid-out row that holds a view with
     * itemId, and returns the one at index. Only rows on screen count, and an index past them
     * throws IndexOutOfBoundsException; callers run list first so the rows reflect the latest
     * state.
     */
    private static View row(Activity screen, int listId, int itemId, int index) {
        ExpandableListView list = screen.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(itemId);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows.get(index);
    }

    /**
     * Adds a note straight to the shared list without going through the editor, so the notes
     * screen finds it when it opens.
     */
    private static void keepNote(String name, String content) {
        DocNoteBean note = new DocNoteBean();
        note.setFileName(name);
        note.setFileContent(content);
        GsonUtils.docNotes.add(note);
    }

    @Test
    public void keptNotesAreListedCheckedDeletedAndOpened() {
        keepNote("查房备忘", "复查血常规");
        keepNote("交班", "5床 夜间观察血压");
        keepNote("会诊", "请心内科会诊");
        BaseActivity notes = (BaseActivity) open("备忘记录");
        int elv = R.id.activity_my_note_elv;
        // Notes are listed under today's group with the count in brackets, the last kept note
        // first, and each row is followed by its 删除 text.
        assertEquals(Arrays.asList(LocalDate.now() + "(3)", "会诊", "删除", "交班", "删除", "查房备忘", "删除"), list(notes, elv));

        // Tapping the title bar's right text switches to edit mode, where each row shows a check
        // box.
        tap(notes.rightText);
        list(notes, elv);
        assertEquals(View.VISIBLE, row(notes, elv, R.id.child_view_cb, 0).getVisibility());
        // Checking the group box checks all three rows. Unchecking row 0, the last kept note, then
        // clears the group box while row 1 stays checked.
        tap(notes.findViewById(R.id.group_view_cb));
        list(notes, elv);
        tap(row(notes, elv, R.id.child_view_doc_note_rl_item, 0));
        list(notes, elv);
        assertFalse(((CheckBox) notes.findViewById(R.id.group_view_cb)).isChecked());
        assertTrue(((CheckBox) row(notes, elv, R.id.child_view_cb, 1)).isChecked());
        // Tapping the right text again leaves edit mode, drops the two checked notes from
        // GsonUtils.docNotes and restores the 编辑 label; the one note left is the row that was
        // unchecked.
        tap(notes.rightText);

        assertEquals("编辑", notes.rightText.getText().toString());
        assertEquals(1, GsonUtils.docNotes.size());
        assertEquals(Arrays.asList(LocalDate.now() + "(1)", "会诊", "删除"), list(notes, elv));
        // Outside edit mode, tapping a row opens the note screen with the note's name as title and
        // its content below.
        tap(row(notes, elv, R.id.child_view_doc_note_rl_item, 0));
        Activity note = Device.next(notes);
        assertEquals("会诊", ((TextView) note.findViewById(R.id.activity_my_note_tv_title)).getText().toString());
        assertEquals("请心内科会诊", ((TextView) note.findViewById(R.id.activity_my_note_tv_content)).getText().toString());
    }

    /**
     * Epoch millis for 10:00 local time on that day of the fixed month; it is used as a file's
     * last-modified time so the audio screen's date groups are known in advance.
     */
    private static long at(int day) {
        return LocalDate.of(2024, 5, day).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A dictation through the speech helper, as the ward round's hold-to-talk makes one. */
    private static File dictate(SpeechInputHelper speech, String words) {
        // The words given to SpeechRecognizer.hear are what the entry's audio text is later
        // asserted to be. Each dictation must append one entry to GsonUtils.docAudioList, because
        // the file returned belongs to the last entry; Device.settle runs between stopping and
        // reading it.
        SpeechRecognizer.hear(words);
        speech.startRecording();
        speech.stopRecording();
        Device.settle();
        return new File(GsonUtils.docAudioList.get(GsonUtils.docAudioList.size() - 1).getAudioPath());
    }

    @Test
    public void dictationsAreKeptAsAudioFilesListedByDateAndDeleted() {
        // The helper only needs a host Activity, so a bare one built by Robolectric is used; the
        // result callback does nothing because the test reads GsonUtils.docAudioList instead.
        SpeechInputHelper speech = new SpeechInputHelper(Robolectric.buildActivity(Activity.class).setup().get());
        speech.initRecognizer();
        speech.setResultCallback((recordTime, result, audioFilePath) -> { });
        File older = dictate(speech, "血压平稳");
        File newer = dictate(speech, "复查肝功能");
        assertEquals("复查肝功能", GsonUtils.docAudioList.get(1).getAudioText());
        // Both setLastModified calls must succeed. The older file gets day 1 and the newer day 2,
        // so the newer group is listed first, each group with one record.
        assertTrue(older.setLastModified(at(1)) && newer.setLastModified(at(2)));
        Activity audio = open("音频文件");
        int elv = R.id.activity_my_doc_audio_show_elv;
        assertEquals(Arrays.asList("2024-05-02(1)", newer.getName(), "1条记录", "删除", "2024-05-01(1)", older.getName(), "1条记录", "删除"),
                list(audio, elv));

        // Deleting row 0 removes the newer file's entry; its date group stays, with count 0 and no
        // children, and only the older entry is left in GsonUtils.docAudioList.
        tap(row(audio, elv, R.id.child_view_doc_audio_bt_delete, 0));
        assertEquals(Arrays.asList("2024-05-02(0)", "2024-05-01(1)", older.getName(), "1条记录", "删除"), list(audio, elv));
        assertEquals(1, GsonUtils.docAudioList.size());
        assertEquals("血压平稳", GsonUtils.docAudioList.get(0).getAudioText());
    }
}
