/*
 * Walks the two-way referral screens on Robolectric the way the app joins them. The referral
 * screen is opened from its home grid entry, its two tabs list registrations and applications, and
 * column four of a row opens that row's detail screen. Pickers are driven through the last shown
 * AlertDialog: wheel reads its first NumberPicker and confirm presses its positive button. Each
 * tap is followed by idling the main looper so listeners have run before texts are read. The
 * detail screens are also fed layout changes directly to check how they react to the keyboard.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.fragment.ApplyMedicalTechFragment;
import com.callefen.ecloudassistant.fragment.ApplySurgicaFragment;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The two-way referral screens as the app joins them: the referral screen's registrations and
 * applications, their details, the referral application form and its content tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TwowayReferralTest {

    /** The referral screen, opened from its entry in the home grid. */
    private static Activity referralScreen() {
        // Clicks each laid-out grid child whose texts include the referral entry's label, then
        // takes the screen that opened.
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView grid = home.findViewById(R.id.activity_home_rv_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Device.texts(grid.getChildAt(i)).contains("双向转诊")) {
                grid.getChildAt(i).performClick();
            }
        }
        return Device.next(home);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work the click posted is done before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps column four ("登记" / "审核") of the first row of the list shown on the page. */
    private static Activity openFirstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.getChildAt(0).findViewById(R.id.item_fragment_referral_tv_column_four).performClick();
        return Device.next(activity);
    }

    /** The wheel of the picker shown last, with its options. */
    private static NumberPicker wheel() {
        // The shadow's view of the last dialog is the group holding the wheels; its first child is
        // the wheel each picker in these tests is set through.
        ViewGroup wheels = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        return (NumberPicker) wheels.getChildAt(0);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void referralScreenListsRegistrationsAndApplications() {
        Activity activity = referralScreen();
        TabLayout tabs = activity.findViewById(R.id.activity_twoway_referral_tablayout);
        assertEquals("转诊登记", tabs.getTabAt(0).getText());
        assertEquals("转诊申请", tabs.getTabAt(1).getText());
        List<String> texts = Device.texts(activity.findViewById(R.id.fragment_refreeal_regist_rv));
        // The first registration row's first four texts.
        assertEquals(Arrays.asList("20180507090000", "接收", "未完成", "登记"), texts.subList(0, 4));
        // Tapping the receive field and confirming its picker without turning the wheel sets the
        // field to the wheel's starting value, expected to be 是.
        tap(activity, R.id.fragment_refreeal_applicate_tv_receive);
        confirm();
        assertEquals("是", text(activity, R.id.fragment_refreeal_applicate_tv_receive));

        ((ViewPager) activity.findViewById(R.id.activity_twoway_referral_viewpager)).setCurrentItem(1);
        Device.settle();
        texts = Device.texts(activity.findViewById(R.id.fragment_refreeal_applicate_rv));
        // Texts four to seven of the application list, after the four that come before them.
        assertEquals(Arrays.asList("天津市第1人民医院", "2018-5-1", "本院派车送诊", "审核"), texts.subList(4, 8));
    }

    @Test
    public void registrationDetailShowsItsRowsWithTheirInputs() {
        Activity detail = openFirstRow(referralScreen(), R.id.fragment_refreeal_regist_rv);
        assertTrue(detail instanceof RefferalRegistDetailActivity);
        assertEquals(Arrays.asList(detail.getResources().getStringArray(R.array.lifeSignArray)),
                Device.texts(detail.findViewById(R.id.refreeal_regist_detail_rv_list_life_sign)));
        // Interventions: the last row and the one before it take other inputs than the rest.
        RecyclerView rows = detail.findViewById(R.id.refreeal_regist_detail_rv_list_intervention);
        // Index of the last laid-out row; the expected input depends on a row's distance from it.
        int last = rows.getChildCount() - 1;
        int[] inputs = {R.id.item_referral_regist_detail_list_intervention_include_view_one,
                R.id.item_referral_regist_detail_list_intervention_include_view_two,
                R.id.item_referral_regist_detail_list_intervention_include_view_three};
        for (int row = 0; row <= last; row++) {
            // shown is the index of the one visible input: 0 for every row before the last two, 1
            // for the second-to-last, 2 for the last. With last = 5, rows 0 to 3 show view one,
            // row 4 view two and row 5 view three.
            int shown = row < last - 1 ? 0 : row - last + 2;
            for (int input = 0; input < 3; input++) {
                // Each row must show exactly its own input and hide the other two.
                assertEquals(input == shown, rows.getChildAt(row).findViewById(inputs[input]).getVisibility() == View.VISIBLE);
            }
        }
        // The first grid's last item ("其他") has an input box.
        RecyclerView grid = detail.findViewById(R.id.refreeal_regist_detail_rv_grid_one);
        // Only the grid's last item shows the input box; the first item is checked as the hidden
        // case.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.item_referral_regist_detail_grid_et).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_referral_regist_detail_grid_et).getVisibility());
    }

    @Test
    public void applicationDetailShowsItsGridAndLists() {
        Activity activity = referralScreen();
        ((ViewPager) activity.findViewById(R.id.activity_twoway_referral_viewpager)).setCurrentItem(1);
        Device.settle();
        Activity detail = openFirstRow(activity, R.id.fragment_refreeal_applicate_rv);
        assertTrue(detail instanceof ReferralApplicateDetailActivity);
        RecyclerView grid = detail.findViewById(R.id.refreeal_applicate_detail_rv_grid);
        // The grid lays out eleven items, the first reading 心血管疾病-先天0.
        assertEquals(11, grid.getChildCount());
        assertEquals("心血管疾病-先天0", Device.texts(grid).get(0));
        // List one: the first three rows show the choice box, the others the input box.
        RecyclerView listOne = detail.findViewById(R.id.refreeal_applicate_detail_rv_list_one);
        assertEquals(20, listOne.getChildCount());
        // Rows 0 to 2 show the choice layout and hide the input box, rows 3 to 19 the reverse;
        // both checks run on every row, so a row showing both or neither fails.
        for (int row = 0; row < 20; row++) {
            View item = listOne.getChildAt(row);
            assertEquals(row < 3, item.findViewById(R.id.item_referral_applicate_detail_list_one_rl).getVisibility() == View.VISIBLE);
            assertEquals(row >= 3, item.findViewById(R.id.item_referral_applicate_detail_list_one_et).getVisibility() == View.VISIBLE);
        }
        // Index 6 of list two's texts must read as its label with 6 appended.
        assertEquals("毛细血管充盈时间(s)6",
                Device.texts(detail.findViewById(R.id.refreeal_applicate_detail_rv_list_two)).get(6));
    }

    @Test
    public void detailsHideTheBottomBarWhileTheKeyboardIsUp() {
        Activity[] details = {Device.start(new Intent(RuntimeEnvironment.getApplication(), RefferalRegistDetailActivity.class)),
                Device.start(new Intent(RuntimeEnvironment.getApplication(), ReferralApplicateDetailActivity.class))};
        int[] bars = {R.id.activity_referral_regist_detail_ll_bottom, R.id.activity_referral_applicate_detail_ll_bottom};
        for (int i = 0; i < 2; i++) {
            // Each detail activity is itself the layout change listener, so the test calls it
            // directly with made-up bounds instead of raising a keyboard.
            View.OnLayoutChangeListener detail = (View.OnLayoutChangeListener) details[i];
            // Just over a third of the display height, the shrink the test treats as the keyboard
            // coming up.
            int keyboard = details[i].getWindowManager().getDefaultDisplay().getHeight() / 3 + 1;
            View bar = details[i].findViewById(bars[i]);
            // The arguments are the view, the new left, top, right and bottom, then the old four;
            // here the bottom falls from 2000 by keyboard, so the bar collapses to height 0.
            detail.onLayoutChange(bar, 0, 0, 0, 2000 - keyboard, 0, 0, 0, 2000);
            assertEquals(0, bar.getLayoutParams().height);
            // A shrink of only 10 pixels must not bring the bar back.
            detail.onLayoutChange(bar, 0, 0, 0, 2000 - 10, 0, 0, 0, 2000);
            assertEquals(0, bar.getLayoutParams().height);
            // The bottom rises again by keyboard, and the bar returns to the x100 dimension.
            detail.onLayoutChange(bar, 0, 0, 0, 2000, 0, 0, 0, 2000 - keyboard);
            assertEquals((int) details[i].getResources().getDimension(R.dimen.x100), bar.getLayoutParams().height);
        }
    }

    @Test
    public void referralApplicationIsFilledThroughThePickers() {
        Activity activity = referralScreen();
        // The title bar's right text opens ReferralCommitActivity.
        tap(activity, R.id.title_bart_tv_right);
        Activity form = Device.next(activity);
        assertTrue(form instanceof ReferralCommitActivity);

        tap(form, R.id.activity_referral_commit_tv_birthday);
        // Confirming the date picker untouched fills in today's date in yyyy-MM-dd form.
        confirm();
        assertEquals(DateUtils.format(new Date(), "yyyy-MM-dd"), text(form, R.id.activity_referral_commit_tv_birthday));
        tap(form, R.id.activity_referral_commit_tv_sex);
        // Wheel value 1 of the sex picker gives 女, checked below with the other fields.
        wheel().setValue(1);
        confirm();
        // Each field's picker offers that field's options only.
        tap(form, R.id.activity_referral_commit_tv_before_depart);
        assertEquals(Arrays.asList("急诊科", "心脏科", "骨科", "妇产科", "呼吸科"), Arrays.asList(wheel().getDisplayedValues()));
        // Value 2 of the department options listed above is 骨科.
        wheel().setValue(2);
        confirm();
        tap(form, R.id.activity_referral_commit_tv_referral_way);
        // Confirmed without turning, the referral way picker gives its starting option, 接受医院接诊.
        confirm();
        // A picker closed without a choice leaves its field empty.
        tap(form, R.id.activity_referral_commit_tv_hos_category);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("女", text(form, R.id.activity_referral_commit_tv_sex));
        assertEquals("骨科", text(form, R.id.activity_referral_commit_tv_before_depart));
        assertEquals("接受医院接诊", text(form, R.id.activity_referral_commit_tv_referral_way));
        assertEquals("", text(form, R.id.activity_referral_commit_tv_hos_category));
    }

    @Test
    public void applicationContentTabsHoldTheMedicalForms() {
        Activity form = Device.start(new Intent(RuntimeEnvironment.getApplication(), ReferralCommitActivity.class));
        TabLayout tabs = form.findViewById(R.id.activity_referral_commit_tablayout);
        assertEquals("医疗", tabs.getTabAt(0).getText());
        // Wheel values count from 0 while the labels count from 1: value 1 reads 频率2, and value 4
        // of five reads 父-父医嘱名5.
        tap(form, R.id.fragment_apply_medical_tv_rate);
        wheel().setValue(1);
        confirm();
        assertEquals("频率2", text(form, R.id.fragment_apply_medical_tv_rate));
        tap(form, R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name);
        assertEquals(5, wheel().getDisplayedValues().length);
        wheel().setValue(4);
        confirm();
        assertEquals("父-父医嘱名5", text(form, R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name));

        // Selecting the third tab and settling leaves the manager holding the pages at indexes 1
        // and 2 with their views created.
        tabs.getTabAt(2).select();
        Device.settle();
        List<Fragment> pages = ((FragmentActivity) form).getSupportFragmentManager().getFragments();
        assertEquals(Arrays.asList("医技", "手术"), Arrays.asList(tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        assertTrue(pages.get(1) instanceof ApplyMedicalTechFragment && pages.get(1).getView() != null);
        assertTrue(pages.get(2) instanceof ApplySurgicaFragment && pages.get(2).getView() != null);
    }
}
