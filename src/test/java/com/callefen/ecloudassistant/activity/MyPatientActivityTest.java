/*
 * Tests the My patients screen against HospitalServer. Each test saves a doctor in UserSession,
 * opens the screen from Home and reads the expandable list of patient groups. groups returns the
 * list's texts, where each group title is followed by its count and expanded groups add their
 * patients. child expands a group and returns one patient row so the test can tap it. The tests
 * switch ward through the pop-up, search by name, and follow or unfollow patients, with the follow
 * state kept between openings.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** My patients: the doctor's wards and patient groups, search, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class MyPatientActivityTest {

    /** Logs doctor 张伟 (1001) in as LoginActivity saves it and opens My patients from Home. */
    static Activity openMyPatients() throws Exception {
        // Also called from PatientDetailActivityTest, so it starts the server itself before saving
        // the doctor and starting Home.
        Device.startServer(null);
        Bundle doctor = new Bundle();
        doctor.putString("doctor_id", "892");
        doctor.putString("doctor_name", "张伟");
        doctor.putString("doctor_code", "1001");
        UserSession.saveDoctorInfo(RuntimeEnvironment.getApplication(), doctor);
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView modules = home.findViewById(R.id.activity_home_rv_grid);
        // Every module row whose texts contain the name is clicked, and the screen returned is
        // what Device.next reports as started from Home.
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (Device.texts(modules.getChildAt(i)).contains("我的病人")) {
                modules.getChildAt(i).performClick();
            }
        }
        return Device.next(home);
    }

    /** The group titles with their counts, and the patients of the expanded groups. */
    static List<String> groups(Activity activity) {
        return Device.texts(activity.findViewById(R.id.my_patient_elv));
    }

    /** The row of a group's child, after expanding the group. */
    static View child(Activity activity, int group, int child) {
        ExpandableListView list = activity.findViewById(R.id.my_patient_elv);
        // Expanding and settling lays out the group's children first. getChildAt counts only
        // visible rows, so the flat position is shifted by the first visible one. Example: with
        // the list at its top and only group 2 expanded, child 1 of group 2 has flat position 4
        // (groups 0 to 2, then children 0 and 1), so visible row 4 is returned; a row that is off
        // screen gives null.
        list.expandGroup(group);
        Device.settle();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    @Before
    public void freshServerNoCachedWards() throws Exception {
        // Saves an empty ward list before each test, so no wards saved by an earlier test are
        // read.
        Device.startServer(null);
        HospitalServer.reset();
        UserSession.saveDeptList(RuntimeEnvironment.getApplication(), new java.util.ArrayList<>());
    }

    @Test
    public void listsTheWardsPatientsByGroupAndSwitchesWard() throws Exception {
        Activity activity = openMyPatients();
        // Each title is followed by its count, and no group is expanded yet, so only titles and
        // counts appear.
        assertEquals("[关注病人, 1, 病危病人, 1, 科室病人, 2, 今日入院, 1, 今日出院, 0, 参与会诊病人, 0]", groups(activity).toString());
        assertTrue(Device.texts(child(activity, 2, 1)).contains("孙丽华"));

        ((ExpandableListView) activity.findViewById(R.id.my_patient_elv)).collapseGroup(2);
        activity.findViewById(R.id.my_patient_fm_select_dept).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView wards = popup.getContentView().findViewById(R.id.view_my_patient_down_pop_recycler);
        // The pop-up's RecyclerView is measured and laid out by hand so that
        // findViewHolderForAdapterPosition can return the holder for ward 1; before layout it
        // would return null.
        wards.measure(0, 0);
        wards.layout(0, 0, 500, 500);
        wards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Device.settle();
        assertTrue(Device.texts(activity.getWindow().getDecorView()).contains("普外科"));
        // After the switch, the new ward's name shows and every group count comes from that ward.
        assertEquals("[关注病人, 0, 病危病人, 0, 科室病人, 2, 今日入院, 0, 今日出院, 1, 参与会诊病人, 1]", groups(activity).toString());
    }

    @Test
    public void searchFindsPatientsByNameAndAsksForAKeyword() throws Exception {
        Activity activity = openMyPatients();
        EditText search = activity.findViewById(R.id.my_patient_clear_et);
        // The touch and the focus make the field act as the focused search box; the search action
        // then runs, and 200 ms pass on the looper before the results are read.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(activity).setCurrentFocus(search);
        search.setText("孙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView results = activity.findViewById(R.id.my_patient_rv_list);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(Device.texts(results).contains("孙丽华"));

        // An empty keyword gives a toast and clears the results to zero rows.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[请输入检索关键字]", Device.texts(ShadowToast.getLatestToast().getView()).toString());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void followAndUnfollowAreKeptByTheServer() throws Exception {
        Activity activity = openMyPatients();
        // Index 1 of groups is the followed group's count. Following the second ward patient
        // raises it from 1 to 2, and opening the screen again still shows 2, so the state comes
        // from the server; unfollowing the first followed patient brings it back to 1.
        child(activity, 2, 1).findViewById(R.id.item_mypatient_item_iv_guanzhu).performClick();
        Device.settle();
        assertEquals("2", groups(activity).get(1));

        activity = openMyPatients();
        assertEquals("2", groups(activity).get(1));
        child(activity, 0, 0).findViewById(R.id.item_mypatient_item_iv_guanzhu).performClick();
        Device.settle();
        assertEquals("1", groups(activity).get(1));
    }
}
