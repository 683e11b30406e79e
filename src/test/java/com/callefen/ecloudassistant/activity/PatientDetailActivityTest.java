/*
 * Tests the patient detail screen, reached by tapping a row of the ward group in My patients,
 * against a HospitalServer reset before each test with no saved wards. page moves the ViewPager to
 * the tab with a given title and returns that tab's fragment view. tapRow opens a row of one of
 * its lists, while texts and days read the visible texts. Each test checks tabs of patient 0 or 1:
 * base info, long- and short-term orders with their filters, lab and exam reports, records, costs,
 * ward checks and critical values.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A patient opened from My patients, page by page: base info, orders, lab, exams, records, costs. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailActivityTest {

    @Before
    public void freshServerNoCachedWards() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        UserSession.saveDeptList(RuntimeEnvironment.getApplication(), new ArrayList<>());
    }

    /** Taps a patient of the ward group (赵建国, 孙丽华) in My patients and starts the screen it opens. */
    static Activity openPatient(int child) throws Exception {
        Activity patients = MyPatientActivityTest.openMyPatients();
        ExpandableListView list = patients.findViewById(R.id.my_patient_elv);
        View row = MyPatientActivityTest.child(patients, 2, child);
        // The row is clicked through the list itself with its flat position, the way
        // ExpandableListView handles an item tap, not by calling performClick on the row.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return Device.next(patients);
    }

    /** Pages to the tab of that title and returns its page. */
    static View page(Activity detail, String title) {
        ViewPager pager = detail.findViewById(R.id.activity_patient_detail_viewpager);
        int tab = 0;
        // Counts up from tab 0 until a page title equals the wanted one.
        while (!title.equals(pager.getAdapter().getPageTitle(tab))) {
            tab++;
        }
        pager.setCurrentItem(tab);
        // Half a second of looper time plus a settle lets the new page load its data before its
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Device.settle();
        // instantiateItem is asked for the tab's item to reach its Fragment and that fragment's
        // view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** Taps a row of a page's list and starts the screen it opens. */
    static Activity tapRow(Activity detail, View page, int listId, int row) {
        RecyclerView list = page.findViewById(listId);
        // findViewHolderForAdapterPosition only finds rows already laid out, so the row must be on
        // screen.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Device.next(detail);
    }

    static List<String> texts(Activity activity) {
        return Device.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void tabsAndBaseInfoOfTheTappedPatient() throws Exception {
        // Patient 1 is the second ward patient; the header, every tab title and the base-info
        // fields must all be among the screen's texts.
        Activity detail = openPatient(1);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("孙丽华  15床", "基本信息", "长期医嘱", "临时医嘱", "检验报告",
                "检查报告", "病历", "费用", "危急值", "查房记录", "移动护理", "姓名：孙丽华", "血型：O", "住院天数：1")));
        TextView balance = detail.findViewById(R.id.fragment_patient_base_info_tv_balance);
        // A negative balance is shown with two decimals, in opaque red.
        assertEquals("余额：-320.00", balance.getText().toString());
        assertEquals(0xFFFF0000, balance.getCurrentTextColor());

        View exams = page(detail, "检查报告");
        // This patient has no exam reports, so the exams page shows its empty state.
        assertEquals(View.VISIBLE, exams.findViewById(R.id.state_layout_empty).getVisibility());
    }

    /** The texts of each row (a day of orders) of an orders page. */
    static List<String> days(View orders) {
        // One entry per laid-out row, each holding that row's texts as a bracketed list: the day's
        // date, the sign toggle text, then each order followed by its doctor.
        RecyclerView list = orders.findViewById(R.id.fragment_dr_advice_rv);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            days.add(Device.texts(list.getChildAt(i)).toString());
        }
        return days;
    }

    /**
     * ISO date with the year first; substring(5) drops the year and its dash, leaving the month
     * and day used in stop times.
     */
    static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    @Test
    public void ordersByDayAndGroupWithTheStopFilters() throws Exception {
        Activity detail = openPatient(0);
        View longTerm = page(detail, "长期医嘱");
        // Long-term orders come as two days, the later one first. The grouped infusion is drawn
        // with corner marks, and only one order carries a stop time, two days back.
        assertEquals(List.of("[" + day(5) + ", 隐藏签名, ┌注射用丹参多酚酸盐  200mg  qd  , 李娜, └0.9%氯化钠注射液  250ml  qd  , 李娜]",
                "[" + day(6) + ", 隐藏签名, 二级护理    qd  , 张伟, 低盐低脂饮食    qd  , 张伟, 阿司匹林肠溶片  100mg  qd  , 张伟, "
                        + "阿托伐他汀钙片  20mg  qn  , 张伟, 单硝酸异山梨酯缓释片  40mg  qd  " + day(2).substring(5) + " 09:00, 张伟]"), days(longTerm));

        // The already-stopped filter keeps only the stopped order and its day, and the not-stopped
        // filter drops that order; the sign toggle then hides the doctor names of the first day.
        longTerm.findViewById(R.id.fragment_dr_advice_rb_already_stop).performClick();
        Device.settle();
        assertEquals(List.of("[" + day(6) + ", 隐藏签名, 单硝酸异山梨酯缓释片  40mg  qd  " + day(2).substring(5) + " 09:00, 张伟]"), days(longTerm));
        longTerm.findViewById(R.id.fragment_dr_advice_rb_no_stop).performClick();
        Device.settle();
        assertFalse(days(longTerm).toString().contains("单硝酸异山梨酯"));
        longTerm.findViewById(R.id.fragment_dr_advice_tv_sign).performClick();
        Device.settle();
        assertFalse(days(longTerm).get(0).contains("李娜"));

        View shortTerm = page(detail, "临时医嘱");
        // Short-term orders hide both stop filters and come as three days.
        assertEquals(View.GONE, shortTerm.findViewById(R.id.fragment_dr_advice_rb_no_stop).getVisibility());
        assertEquals(View.GONE, shortTerm.findViewById(R.id.fragment_dr_advice_rb_already_stop).getVisibility());
        assertEquals(3, days(shortTerm).size());
        assertTrue(days(shortTerm).get(1).contains("硝酸甘油片  0.5mg  once  " + day(1).substring(5) + " 21:15, 刘洋"));
    }

    @Test
    public void labResultsAndTheReportTable() throws Exception {
        Activity detail = openPatient(0);
        View lab = page(detail, "检验报告");
        // The lab page shows the item count, the item names and the date five days back; row 0
        // opens the report table.
        assertTrue(Device.texts(lab).containsAll(List.of("共2项", "血常规", "心肌损伤标志物", day(5))));
        Activity report = tapRow(detail, lab, R.id.fragment_jian_yan_rv, 0);
        List<String> texts = texts(report);
        assertTrue(texts.toString(), texts.containsAll(List.of("姓名:赵建国", "年龄:70岁", "检验项目:血常规", "检验项目", "结果",
                "血红蛋白(HGB)", "121", "130-175", "g/L", "L")));
        // In the report table, the third child of the moving part must have this background color,
        // alongside the result 121, which lies below 130-175 and is flagged L.
        View low = ((android.view.ViewGroup) report.findViewById(R.id.jian_yan_detail_ll_move)).getChildAt(2);
        assertEquals(0xFF78BC28, ((android.graphics.drawable.ColorDrawable) low.getBackground()).getColor());
    }

    @Test
    public void examResultsTheirReportAndThePacsPage() throws Exception {
        Activity detail = openPatient(0);
        View exams = page(detail, "检查报告");
        assertTrue(Device.texts(exams).containsAll(List.of("共2项", "冠状动脉CTA", "心脏彩色多普勒超声")));
        Activity report = tapRow(detail, exams, R.id.fragment_patient_jiancha_rv, 0);
        assertTrue(texts(report).containsAll(List.of("检查项目：冠状动脉CTA", "冠状动脉粥样硬化，左前降支近段中重度狭窄。")));
        report.findViewById(R.id.jian_cha_details_tv_look_video).performClick();
        Activity pacs = Device.next(report);
        // The image viewer loads a URL built from the server.host system property and the exam's
        // id.
        assertEquals("http://" + System.getProperty("server.host") + "/TjWebPacs/?aid=1.2.156.589241.1",
                shadowOf((WebView) pacs.findViewById(R.id.activity_look_pasc_wv)).getLastLoadedUrl());

        // The second exam has no images: the same tap starts nothing and shows a toast instead.
        report = tapRow(detail, exams, R.id.fragment_patient_jiancha_rv, 1);
        report.findViewById(R.id.jian_cha_details_tv_look_video).performClick();
        assertNull(Device.next(report));
        assertEquals("[无影像]", Device.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void recordsAndTheRecordPage() throws Exception {
        Activity detail = openPatient(0);
        View records = page(detail, "病历");
        assertTrue(Device.texts(records).containsAll(List.of("共2项", "入院记录", "首次病程记录", day(6))));
        Activity record = tapRow(detail, records, R.id.fragment_medical_record_rv, 0);
        // Tapping record 0 opens it, with the record's name in the title bar and its text below.
        assertEquals("入院记录", ((TextView) record.findViewById(R.id.title_bart_tv_middle)).getText().toString());
        assertTrue(((TextView) record.findViewById(R.id.medical_record_detail_tv)).getText().toString().startsWith("主诉：反复胸闷、胸痛3年"));
    }

    @Test
    public void costsAndTheirTotal() throws Exception {
        // The total is the sum of the five items: 300.00 + 1256.80 + 1860.00 + 420.00 + 162.60 =
        // 3999.40, shown as 3999.4.
        View costs = page(openPatient(0), "费用");
        assertEquals("[总金额：3999.4元, 床位费, 300.00元, 西药费, 1256.80元, 检查费, 1860.00元, 化验费, 420.00元, 护理费, 162.60元]",
                Device.texts(costs).toString());
    }

    @Test
    public void wardCheckRecordsOfThePatient() throws Exception {
        View checks = page(openPatient(1), "查房记录");
        List<String> texts = Device.texts(checks);
        // Patient 1's ward checks list each doctor with a title, the check text and a voice
        // length, and the no-records text is absent.
        assertTrue(texts.toString(), texts.containsAll(List.of("李娜【主治医生】", "15床血钾2.6，已予口服补钾，下午复查电解质。", "4''",
                "张伟【主任医师】", "15床完善肾素、醛固酮检查，排查继发性高血压。")));
        assertFalse(texts.contains("暂无查房记录"));
    }

    @Test
    public void criticalValuesOfThePatientAndTheirDetail() throws Exception {
        Activity detail = openPatient(0);
        View criticals = page(detail, "危急值");
        // The critical value row shows today's date with slashes instead of dashes; row 0 opens
        // its detail.
        assertEquals("[赵建国, 床号：12, 类型：检验, 心肌损伤标志物, 日期：" + LocalDate.now().toString().replace('-', '/') + " 07:50:00]",
                Device.texts(criticals).toString());
        Activity critical = tapRow(detail, criticals, R.id.fragment_critical_value_item_rv, 0);
        assertTrue(texts(critical).containsAll(List.of("姓名：赵建国", "肌钙蛋白I结果0.52ng/mL（参考值0-0.04）")));
    }
}
