/*
 * Robolectric tests of the critical-value list and its detail, against a local server that is
 * reset before each test, with doctor id 892 saved in UserSession. Each test reaches the list from
 * the home screen through Taps and reads texts with Device.texts. Two tests make a load fail by
 * pointing the server.host system property at port 1 of the loopback address. They then restore
 * the property and tap the retry button, checking that the rows load.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/** The critical values of today, by ward (services 30 and 79), and the detail of one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CriticalValueActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Expected dates are built from today's date in the list's yyyy/MM/dd form, so the checks hold
     * on any day.
     */
    private final String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));

    @Before
    public void logIn() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        Bundle doctor = new Bundle();
        doctor.putString("doctor_id", "892");
        UserSession.saveDoctorInfo(app, doctor);
    }

    @Test
    public void listsTodaysCriticalValuesOfTheChosenWard() {
        Activity list = Taps.fromHome("危急值");
        TextView dept = list.findViewById(R.id.critical_value_tv_dept);
        RecyclerView rows = list.findViewById(R.id.critical_value_rv_list);
        assertEquals("心血管内科", dept.getText().toString());
        // Each row contributes five texts, in list order: name, bed, type, item and date.
        assertEquals(Arrays.asList("赵建国", "床号：12", "类型：检验", "心肌损伤标志物", "日期：" + today + " 07:50:00",
                "孙丽华", "床号：15", "类型：检验", "电解质六项", "日期：" + today + " 09:45:00"), Device.texts(rows));

        dept.performClick();
        Device.settle();
        // The ward picker is a popup window, so its list is found through the popup Robolectric
        // recorded last rather than in the activity.
        RecyclerView wards = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.view_my_patient_down_pop_recycler);
        wards.getChildAt(1).performClick();
        Device.settle();
        assertEquals("普外科", dept.getText().toString());
        // A ward with no values leaves the adapter empty and shows the no-data text.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.critical_value_tv_no_date).getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        Keshi ward = new Keshi();
        ward.setWARD_NAME("心血管内科");
        UserSession.saveDeptList(app, Arrays.asList(ward));
        String server = System.getProperty("server.host");
        // Nothing listens on port 1 of the loopback address, so the list load fails and the error
        // layout shows.
        System.setProperty("server.host", "127.0.0.1:1");
        Activity list = Taps.fromHome("危急值");
        assertEquals(View.VISIBLE, list.findViewById(R.id.state_layout_error).getVisibility());
        // The real host is restored before the retry, so the second load reaches the server and
        // fills both rows.
        System.setProperty("server.host", server);
        Taps.tap(list.findViewById(R.id.state_layout_error_bt));
        assertEquals(View.GONE, list.findViewById(R.id.activity_base_state_layout).getVisibility());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.critical_value_rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsThePatientsLabReportsAndOpensOne() {
        Activity list = Taps.fromHome("危急值");
        Taps.tapRow((RecyclerView) list.findViewById(R.id.critical_value_rv_list), 0, 0);
        Activity detail = Device.next(list);
        // the lab reports of the patient by date (AjaxData.aspx GetJyList)
        assertEquals(Arrays.asList("返回", "危急值详细", "姓名：赵建国", "床号：12", "危急值时间：" + today + " 07:50:00",
                "肌钙蛋白I结果0.52ng/mL（参考值0-0.04）", "血常规", "心肌损伤标志物"), Device.texts(detail.getWindow().getDecorView()));

        // Row 1 of the detail list is the second lab report, 心肌损伤标志物, which the report screen then
        // names as its item.
        Taps.tapRow((RecyclerView) detail.findViewById(R.id.fragment_critical_value_detail_rv), 1, 0);
        List<String> report = Device.texts(Device.next(detail).getWindow().getDecorView());
        // The report shows dates with dashes, so today's date is converted from the list's slash
        // form.
        assertTrue(report.containsAll(Arrays.asList("姓名:赵建国", "床号:12", "检验项目:心肌损伤标志物", "报告时间:" + today.replace('/', '-'), "肌钙蛋白I(cTnI)", "0.52")));
    }

    @Test
    public void detailRetriesItsLabReportsAfterAFailedLoad() {
        Activity list = Taps.fromHome("危急值");
        Taps.tapRow((RecyclerView) list.findViewById(R.id.critical_value_rv_list), 1, 0);
        String server = System.getProperty("server.host");
        // The host is changed only after the list has loaded and restored once the detail has
        // started, so only the detail's lab-report load fails.
        System.setProperty("server.host", "127.0.0.1:1");
        Activity detail = Device.next(list);
        System.setProperty("server.host", server);
        Taps.tap(detail.findViewById(R.id.state_layout_error_bt));
        // After the retry, the detail for the second row, 孙丽华, lists one lab report.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.fragment_critical_value_detail_rv)).getAdapter().getItemCount());
    }
}
