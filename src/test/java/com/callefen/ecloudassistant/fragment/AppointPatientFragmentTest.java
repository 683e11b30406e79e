/*
 * Tests the appointment list that HomeActivity embeds: the rows of the day, the header counts, the
 * status dots, opening a conversation, the toast shown where no pre-consultation exists, and
 * reloading by pulling down. Login is done by writing the doctor bundle into UserSession, and each
 * test opens HomeActivity, whose onCreate makes the first load.
 */
package com.callefen.ecloudassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.ConversationActivity;
import com.callefen.ecloudassistant.activity.HomeActivity;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The appointments of the day on the home screen (the message tab's appointments). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AppointPatientFragmentTest {

    private Activity home;

    /** What LoginActivity saves for a doctor of the server. */
    private static void logIn(String id, String name, String code) {
        Bundle doctor = new Bundle();
        doctor.putString("doctor_id", id);
        doctor.putString("doctor_name", name);
        doctor.putString("doctor_code", code);
        UserSession.saveDoctorInfo(RuntimeEnvironment.getApplication(), doctor);
    }

    @Before
    public void open() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        logIn("892", "张伟", "1001");
        home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private List<String> texts(int id) {
        return Device.texts(home.findViewById(id));
    }

    private View row(int position) {
        return ((RecyclerView) home.findViewById(R.id.fragment_appoint_patient_rv_list)).getChildAt(position);
    }

    @Test
    public void appointmentsOfTheDayOpenTheConversation() {
        // The texts alternate a patient's name and their appointment time, one pair per
        // appointment.
        assertEquals(Arrays.asList("马桂芳", "09:30", "周建华", "10:00", "孙丽", "10:30"), texts(R.id.fragment_appoint_patient_rv_list));
        assertEquals(Arrays.asList("有患者问诊(2)", "医生已回复(1)", "问诊已完成(1)"), texts(R.id.fragment_appoint_patient_rl_top));
        // Row 0 shows only the blue dot, and row 2 has no red dot.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_appoint_patient_stv_blue_point).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.item_appoint_patient_stv_green_point).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.item_appoint_patient_stv_red_point).getVisibility());

        // Row 2 has no pre-consultation record: it gives a toast and starts no Activity. Row 0
        // opens the conversation with that patient's name as its title.
        row(2).performClick();
        Device.settle();
        assertEquals("当前病人未找到预问诊记录!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        row(0).performClick();
        Device.settle();
        ConversationActivity conversation = (ConversationActivity) Device.next(home);
        assertEquals("马桂芳", conversation.titleText.getText().toString());
        assertTrue(Device.texts(conversation.findViewById(R.id.conversation_rv_list)).contains("活动后胸闷、气短2周"));
    }

    @Test
    public void pullingDownReadsTheAppointmentsAgain() throws Exception {
        logIn("2002", "陈静", "2002");
        // The pull ends in the layout's refresh listener (its spinner animation doesn't run here).
        SwipeRefreshLayout refresh = home.findViewById(R.id.fragment_appoint_patient_swipe_refresh_layout);
        // mListener is a private field of the support library's SwipeRefreshLayout; renaming it
        // there breaks this lookup.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Device.settle();
        // After switching to doctor code 2002, the reload lists one appointment, and every header
        // count drops to zero.
        assertEquals(Arrays.asList("吴秀英", "14:00"), texts(R.id.fragment_appoint_patient_rv_list));
        assertEquals(Arrays.asList("有患者问诊(0)", "医生已回复(0)", "问诊已完成(0)"), texts(R.id.fragment_appoint_patient_rl_top));

        logIn("894", "刘洋", "1003");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Device.settle();
        // A doctor with no appointments on the day gets an empty list, and the no-data image
        // appears.
        assertEquals(Arrays.asList(), texts(R.id.fragment_appoint_patient_rv_list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_appoint_patient_iv_nodata).getVisibility());
    }
}
