/*
 * Robolectric tests of the itinerary screen reached from the home grid. They cover the days marked
 * on the calendar, the list for a picked day, the recent-arrangements screen, adding a schedule,
 * and switching to another ward. Before each test the server data is reset and a fixed doctor is
 * written into UserSession, so a schedule saved in one test never shows up in another. The helpers
 * navigate the screens (itinerary, pick), read view texts (dayList) and read the calendar's
 * private mark map by reflection (markedDays). The ward test occupies the app's worker pool so
 * that two concurrent calls answer in a fixed order.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.ThreadPoolUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/** The itinerary calendar, the recent arrangements and adding a schedule, as 张伟 (1001) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ItineraryTest {

    /**
     * Taken once when the class loads. Every expected day is an offset from it, matching the
     * server data, which reset dates relative to the current day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * The session is written directly instead of going through the login screen. doctor_code is
     * the value the app's requests send for this doctor.
     */
    @Before
    public void logIn() throws Exception {
        Device.startServer(null);
        // This restores the data file's contents, dropping for example the schedule that the add
        // test saves.
        HospitalServer.reset();
        Bundle doctor = new Bundle();
        doctor.putString("doctor_id", "892");
        doctor.putString("doctor_name", "张伟");
        doctor.putString("doctor_code", "1001");
        UserSession.saveDoctorInfo(RuntimeEnvironment.getApplication(), doctor);
    }

    /** Home's 工作安排 opens the itinerary. */
    private static Activity itinerary() {
        // Scans the laid-out tiles for the one whose texts contain 工作安排, clicks it, and returns
        // the Activity that home started.
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView modules = home.findViewById(R.id.activity_home_rv_grid);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (Device.texts(modules.getChildAt(i)).contains("工作安排")) {
                modules.getChildAt(i).performClick();
            }
        }
        return Device.next(home);
    }

    private static void pick(Activity itinerary, LocalDate day) {
        ((CalendarView) itinerary.findViewById(R.id.activity_my_itineraty_calendarView))
                .scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        Device.settle();
    }

    private static List<String> dayList(Activity itinerary) {
        // Every text in the day list, in view order; most checks use contains, so they ignore
        // position.
        return Device.texts(itinerary.findViewById(R.id.activity_my_itineraty_rv));
    }

    /** The keys (yyyyMMdd) of the days the calendar marks. */
    @SuppressWarnings("unchecked")
    private static Collection<String> markedDays(Activity itinerary) throws Exception {
        // schemeDates is a private field of the CalendarView library; renaming it there breaks
        // this lookup with NoSuchFieldException.
        Field marks = CalendarView.class.getDeclaredField("schemeDates");
        marks.setAccessible(true);
        return ((Map<String, ?>) marks.get(itinerary.findViewById(R.id.activity_my_itineraty_calendarView))).keySet();
    }

    private static String key(LocalDate day) {
        // BASIC_ISO_DATE formats a LocalDate as yyyyMMdd with no separators, the same form as the
        // keys of the calendar's map.
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * Today and the next two days carry schedules. Day +5 has none, so the no-data view appears.
     */
    @Test
    public void calendarMarksTheDaysWithSchedulesAndListsThePickedDay() throws Exception {
        Activity itinerary = itinerary();
        assertTrue(Device.texts(itinerary.getWindow().getDecorView()).contains("心血管内科"));
        Collection<String> marked = markedDays(itinerary);
        for (int i = 0; i <= 2; i++) {
            assertTrue(marked.toString(), marked.contains(key(TODAY.plusDays(i))));
        }
        List<String> today = dayList(itinerary);
        // 3小时30分钟 is a duration text shown on a schedule's row, not a name.
        assertTrue(today.toString(), today.contains("科室早交班") && today.contains("心内科专家门诊") && today.contains("3小时30分钟"));
        // A schedule of tomorrow is missing from today's list, which shows that the list is
        // filtered by the picked day.
        assertFalse(today.contains("全院疑难病例讨论"));

        pick(itinerary, TODAY.plusDays(1));
        List<String> tomorrow = dayList(itinerary);
        assertTrue(tomorrow.toString(), tomorrow.contains("全院疑难病例讨论") && tomorrow.contains("行政楼二层会议室"));
        assertFalse(tomorrow.contains("科室早交班"));

        pick(itinerary, TODAY.plusDays(5));
        assertEquals(View.VISIBLE, itinerary.findViewById(R.id.activity_my_itineraty_tv_no_date).getVisibility());
    }

    /**
     * The recent-arrangements screen lists one row per day that has schedules. A day's row opens
     * that day's calendar, with the right title-bar button hidden.
     */
    @Test
    public void recentArrangementsListEachDayAndOpenItsCalendar() {
        Activity itinerary = itinerary();
        itinerary.findViewById(R.id.title_bart_tv_right).performClick();
        Activity recent = Device.next(itinerary);
        RecyclerView days = recent.findViewById(R.id.activity_recent_arrangement_rv);
        assertEquals(3, days.getAdapter().getItemCount());
        View tomorrow = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            List<String> texts = Device.texts(days.getChildAt(i));
            // Rows are told apart by their yyyy-MM-dd date text (LocalDate.toString); the third
            // text of a row is its schedule count.
            if (texts.contains(TODAY.toString())) {
                assertEquals("2", texts.get(2));
            } else if (texts.contains(TODAY.plusDays(1).toString())) {
                tomorrow = days.getChildAt(i);
                assertEquals("1", texts.get(2));
            }
        }
        // If tomorrow's row was not laid out, tomorrow is still null here and the test fails with
        // a NullPointerException.
        tomorrow.performClick();
        Activity day = Device.next(recent);
        assertEquals(View.GONE, day.findViewById(R.id.title_bart_tv_right).getVisibility());
        assertTrue(dayList(day).contains("全院疑难病例讨论"));
    }

    /**
     * Saving without a name keeps the form open. Once a name is given, the save closes the form,
     * and a freshly opened itinerary reads the new schedule back from the server.
     */
    @Test
    public void addedScheduleIsStoredAndShownByTheCalendarButNotWithoutAName() throws Exception {
        Activity itinerary = itinerary();
        itinerary.findViewById(R.id.title_bart_tv_right).performClick();
        Activity recent = Device.next(itinerary);
        recent.findViewById(R.id.title_bart_iv_right).performClick();
        Activity add = Device.next(recent);
        add.findViewById(R.id.add_schedule_tv_start).performClick();
        // The positive button accepts whatever time the start picker shows; only the end time is
        // set to a known value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();
        ((TextView) add.findViewById(R.id.add_schedule_tv_end)).setText(TODAY.plusDays(4) + " 10:00");
        ((EditText) add.findViewById(R.id.add_schedule_et_site)).setText("示教室");
        add.findViewById(R.id.add_schedule_bt_save).performClick();
        Device.settle();
        // The form is still open: the first save, without a name, did not go through.
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.add_schedule_et_name)).setText("规培考核&答辩");
        add.findViewById(R.id.add_schedule_bt_save).performClick();
        Device.settle();
        assertTrue(add.isFinishing());

        // A new itinerary loads from the server again, so these checks prove the schedule was
        // stored, not only shown on the form.
        itinerary = itinerary();
        assertTrue(markedDays(itinerary).contains(key(TODAY.plusDays(4))));
        // Day +3 lies inside the new schedule's span; exactly five texts means only that schedule
        // is listed there.
        pick(itinerary, TODAY.plusDays(3));
        List<String> texts = dayList(itinerary);
        assertEquals(texts.toString(), 5, texts.size());
        assertTrue(texts.contains("规培考核&答辩") && texts.contains("示教室"));
    }

    /** Keeps the app's five workers busy until released, so that one released worker answers the calls one after another. */
    private static Semaphore holdWorkers() throws InterruptedException {
        Semaphore free = new Semaphore(0);
        CountDownLatch busy = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            ThreadPoolUtils.execute(() -> {
                busy.countDown();
                // acquireUninterruptibly keeps an interrupt from freeing a worker early.
                free.acquireUninterruptibly();
            });
        }
        busy.await();
        return free;
    }

    /** Lets the main thread run what was posted to it, one task at a time, until the call's progress dialog closes. */
    private static void runUntilClosed(Dialog progress) throws InterruptedException {
        // Runs one posted task whenever the main looper has work and sleeps 10 ms while it is
        // idle. That gives at most 1000 rounds, about ten seconds of waiting, before the final
        // assert fails.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse(progress.isShowing());
    }

    /**
     * Choosing another ward starts two calls: the ward's schedules and the doctor's own. The held
     * workers make the ward call answer first and the doctor's call answer only after a day is
     * picked.
     */
    @Test
    public void anotherWardListsItsSchedulesWithTheDoctorsOwn() throws Exception {
        Activity itinerary = itinerary();
        itinerary.findViewById(R.id.my_itinerary_fm_select_dept).performClick();
        Device.settle();
        RecyclerView wards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_my_patient_down_pop_recycler);
        // Row 1 of the ward popup is the other ward, 普外科.
        assertEquals("普外科", ((TextView) wards.getChildAt(1)).getText().toString());
        // The ward's schedules answer first, a day is picked, then the doctor's own answer.
        Semaphore workers = holdWorkers();
        try {
            wards.getChildAt(1).performClick();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The click shows one progress dialog per call. The one before last is taken to be the
            // ward call's.
            Dialog wardSchedules = shown.get(shown.size() - 2);
            // One permit frees a single worker, so the queued calls run one after another.
            workers.release();
            runUntilClosed(wardSchedules);
            pick(itinerary, TODAY.plusDays(1));
        } finally {
            // Releases every worker, even when an assert fails, so none is left blocked.
            workers.release(5);
        }
        List<String> tomorrow = dayList(itinerary);
        assertTrue(tomorrow.toString(), tomorrow.contains("全院疑难病例讨论"));
        pick(itinerary, TODAY);
        List<String> today = dayList(itinerary);
        // 科室早交班, which the first test finds in today's list for the doctor's own ward, is gone
        // after the switch, while 心内科专家门诊 stays.
        assertTrue(today.toString(), today.contains("心内科专家门诊") && !today.contains("科室早交班"));
    }
}
