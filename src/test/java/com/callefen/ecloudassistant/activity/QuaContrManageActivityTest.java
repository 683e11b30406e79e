/*
 * Robolectric tests of the quality-control module. They cover the patient list of the logged-in
 * doctor's ward, a patient's detail with its record page, and closing the page's loading dialog
 * when the detail screen is destroyed. Each test starts the server, resets its data, logs in
 * through LoginActivityTest.logIn and opens the module from the home grid.
 */
package com.callefen.ecloudassistant.activity;

import static com.callefen.ecloudassistant.activity.Taps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Quality control: the ward's patients (funcid 6), then a patient's items and record page. */
@RunWith(RobolectricTestRunner.class)
public class QuaContrManageActivityTest {

    @Test
    public void listThePatientsAndOpenOnesDetail() throws Exception {
        int port = Device.startServer(null);
        HospitalServer.reset();
        LoginActivityTest.logIn("1001", "123456");
        Activity list = Taps.fromHome("质控管理");
        // A patient appears once per list type, as three texts (bed, name, list name), so a
        // patient in two lists gives two rows.
        assertEquals(Arrays.asList("12床", "赵建国", "科室病人", "12床", "赵建国", "病危病人", "15床", "孙丽华", "科室病人",
                "15床", "孙丽华", "入院病人"), Device.texts(list.findViewById(R.id.activity_qua_contr_manage_rv)));
        tapRow(list.<android.support.v7.widget.RecyclerView>findViewById(R.id.activity_qua_contr_manage_rv), 2, 0);
        // The detail is built from the intent that the list started, through an
        // ActivityController, so the test can drive its lifecycle later.
        ActivityController<QuaContrManageDetailActivity> screen = Robolectric.buildActivity(QuaContrManageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        Activity detail = screen.get();
        assertEquals(Arrays.asList("孙丽华", "15床"), Device.texts(detail.findViewById(R.id.activity_qua_contr_manage_detail_rl_top)));
        assertEquals("入院报告", Device.texts(detail.findViewById(R.id.activity_qua_contr_manage_detail_rv)).get(2));
        // The host part carries the port returned by startServer; the three query values come from
        // the tapped patient's record.
        assertEquals("http://127.0.0.1:" + port + "/EmrShow.aspx?Patient_Id=694802&Times=1&Serial_No=1655729",
                shadowOf((WebView) detail.findViewById(R.id.activity_qua_contr_manage_detail_wv)).getLastLoadedUrl());

        // Leaving while the page loads closes its loading dialog.
        WebView page = detail.findViewById(R.id.activity_qua_contr_manage_detail_wv);
        // Robolectric's WebView loads nothing, so the page start is signalled by calling the
        // client's callback directly.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the screen while the page is still loading must close the loading dialog.
        screen.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void listsTheLoggedInDoctorsWard() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        LoginActivityTest.logIn("2001", "123456");
        Keshi ward = new Keshi();
        ward.setWARD_CODE("1020101");
        // Saved after logIn, so the module lists the patients of ward 1020101 for the second
        // doctor.
        UserSession.saveDeptList(RuntimeEnvironment.getApplication(), Arrays.asList(ward));
        Activity list = Taps.fromHome("质控管理");
        assertEquals(Arrays.asList("3床", "周明"), Device.texts(list.findViewById(R.id.activity_qua_contr_manage_rv)).subList(0, 2));
    }
}
