/*
 * Tests the research and teaching list: the collected records it shows, opening a record page,
 * another doctor's ward, and cancelling collections. Before each test the server is started and
 * reset, the first doctor is logged in, and the module is opened from home; the screen and its
 * list are kept in fields.
 */
package com.callefen.ecloudassistant.activity;

import static com.callefen.ecloudassistant.activity.Taps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Research and teaching: the collected patients' records, a record page, a cancelled collection. */
@RunWith(RobolectricTestRunner.class)
public class ResearchTeachingActivityTest {

    /**
     * The expected record URL is built from this port.
     */
    private int port;
    private Activity research;
    private RecyclerView list;

    @Before
    public void openResearch() throws Exception {
        port = Device.startServer(null);
        HospitalServer.reset();
        LoginActivityTest.logIn("1001", "123456");
        research = Taps.fromHome("科研教学");
        list = research.findViewById(R.id.activity_research_teaching_rv);
    }

    @Test
    public void listTheRecordsAndOpenOnesPage() throws Exception {
        // A row's texts are the name, one line of bed, list name and diagnosis joined by two
        // spaces, and the cancel button's label.
        assertEquals(Arrays.asList("赵建国", "12床  科室病人  冠状动脉粥样硬化性心脏病 不稳定型心绞痛", "取消收藏"),
                Device.texts(list).subList(0, 3));
        tapRow(list, 0, R.id.item_research_teaching_rl_view);
        Activity page = Device.next(research);
        // The title is read from the activity's titleText field directly.
        assertEquals("知情文件", ((PatientMedicalRecordDetialActivity) page).titleText.getText().toString());
        assertEquals("http://127.0.0.1:" + port + "/EmrShow.aspx?Patient_Id=589241&Times=8&Serial_No=1667674",
                shadowOf((WebView) page.findViewById(R.id.medical_record_detail_wv)).getLastLoadedUrl());
    }

    @Test
    public void listsTheLoggedInDoctorsWard() throws Exception {
        // Logs in a second doctor after setUp has already opened the module as the first; the
        // module is then opened again from home.
        LoginActivityTest.logIn("2001", "123456");
        Keshi ward = new Keshi();
        ward.setWARD_CODE("1020101");
        UserSession.saveDeptList(research, Arrays.asList(ward));
        list = Taps.fromHome("科研教学").findViewById(R.id.activity_research_teaching_rv);
        assertEquals("周明", Device.texts(list).get(0));
    }

    @Test
    public void cancelledCollectionsLeaveTheRightRows() throws Exception {
        // After the first cancel, the rows below move up one place, so the second tap at position
        // 1 removes the row that followed.
        tapRow(list, 1, R.id.item_research_teaching_bt_canle_collect);
        tapRow(list, 1, R.id.item_research_teaching_bt_canle_collect);
        List<String> rows = Device.texts(list);
        assertEquals(Arrays.asList("赵建国", "孙丽华", "15床  入院病人  高血压病3级（极高危） 低钾血症"),
                Arrays.asList(rows.get(0), rows.get(3), rows.get(4)));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
