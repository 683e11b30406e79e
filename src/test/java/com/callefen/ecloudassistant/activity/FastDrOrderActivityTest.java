/*
 * Checks the quick-order screen, opened from Home against a HospitalServer that is reset before
 * each test, so every test starts with the same items and no selection. The tests pick items from
 * the lists of both tabs and pass a check item through the description screen and back. They also
 * read the bottom counters and the pop-up of selected items, search with a keyword, and submit.
 * Taps does the tapping and reads toasts, and each test acts on the screen kept in the shared
 * field.
 */
package com.callefen.ecloudassistant.activity;

import static com.callefen.ecloudassistant.activity.Taps.tap;
import static com.callefen.ecloudassistant.activity.Taps.tapRow;
import static com.callefen.ecloudassistant.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Quick orders: the items of service 115, a check item's description, the selection and its submission. */
@RunWith(RobolectricTestRunner.class)
public class FastDrOrderActivityTest {

    /**
     * The quick-order screen of the current test; openQuickOrders sets it anew before each one.
     */
    private Activity order;

    @Before
    public void openQuickOrders() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        order = Taps.fromHome("快捷医嘱");
        // Gives the screen a focused view, the search field, as it would have on a device before
        // any tap.
        shadowOf(order).setCurrentFocus(order.findViewById(R.id.fast_dr_order_et));
    }

    private List<String> texts(int id) {
        return Device.texts(order.findViewById(id));
    }

    private RecyclerView list(int id) {
        return order.findViewById(id);
    }

    @Test
    public void pickItemsDescribeTheCheckAndSubmit() throws Exception {
        assertEquals(Arrays.asList("放射", "超声", "心电"), texts(R.id.online_dr_advice_rv_left));
        // In the default tab, row 1 of the right list is a check item; tapping it starts the
        // description screen instead of selecting the item at once.
        tapRow(list(R.id.online_dr_advice_rv_right), 1, 0);
        Intent describe = shadowOf(order).getNextStartedActivity();
        // The description screen is started by hand from the recorded intent, and its result is
        // later handed back with receiveResult, because the test drives each activity separately.
        Activity desc = Device.start(describe);
        ((TextView) desc.findViewById(R.id.add_jian_cha_desc_et)).setText("左侧 外伤后");
        // Once a description has been typed, confirming finishes the screen.
        tap(desc.findViewById(R.id.add_jian_cha_desc_tv_sure));
        assertTrue(desc.isFinishing());
        shadowOf(order).receiveResult(describe, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        tap(order.findViewById(R.id.online_dr_advice_rb_jianyan));
        assertEquals(Arrays.asList("临检", "生化", "免疫"), texts(R.id.online_dr_advice_rv_left));
        tapRow(list(R.id.online_dr_advice_rv_right), 0, 0);
        // The check count reads 1 and the total 2 only after the description's result has come
        // back: the check item plus lab row 0, picked in the second tab.
        assertEquals("检查项：1", ((TextView) order.findViewById(R.id.online_dr_advice_ll_bottom_tv_jiancha)).getText().toString());
        assertEquals("2", ((TextView) order.findViewById(R.id.online_dr_advice_ll_bottom_tv_count)).getText().toString());
        tap(order.findViewById(R.id.online_dr_advice_ll_bottom_rl_check));
        // The pop-up lists each kind with its count, and the check item is followed by the
        // description typed for it.
        assertEquals(Arrays.asList("检查（1）", "头颅CT平扫", "左侧 外伤后", "检验（1）", "血常规"), texts(R.id.online_dr_advice_rl_pop_rv_list));
        tap(order.findViewById(R.id.online_dr_advice_ll_bottom_tv_send));
        // For a non-empty selection, only the toast is asserted after submitting.
        assertEquals(Arrays.asList("功能正在开发中"), toast());
    }

    @Test
    public void nothingSelectedIsNotSubmitted() throws Exception {
        // With nothing selected, the pop-up stays hidden and submitting gives the not-selected
        // toast.
        tap(order.findViewById(R.id.online_dr_advice_ll_bottom_rl_check));
        assertEquals(View.GONE, order.findViewById(R.id.online_dr_advice_rl_pop).getVisibility());
        tap(order.findViewById(R.id.online_dr_advice_ll_bottom_tv_send));
        assertEquals(Arrays.asList("您尚未选择项目"), toast());
    }

    @Test
    public void aCheckItemNeedsADescription() throws Exception {
        tapRow(list(R.id.online_dr_advice_rv_right), 0, 0);
        Activity desc = Device.next(order);
        // Confirming with an empty description keeps the screen open, shows the prompt toast and
        // leaves the check count at 0.
        tap(desc.findViewById(R.id.add_jian_cha_desc_tv_sure));
        assertFalse(desc.isFinishing());
        assertEquals(Arrays.asList("请输入检查描述"), toast());
        assertEquals("检查项：0", ((TextView) order.findViewById(R.id.online_dr_advice_ll_bottom_tv_jiancha)).getText().toString());
    }

    @Test
    public void searchFiltersBothTabsAndSharesTheSelection() throws Exception {
        ((TextView) order.findViewById(R.id.fast_dr_order_et)).setText("CT");
        tap(order.findViewById(R.id.fast_dr_order_tv_search));
        assertEquals(Arrays.asList("放射"), texts(R.id.online_dr_advice_search_rv_left));
        assertEquals(Arrays.asList("头颅CT平扫", "冠状动脉CTA"), texts(R.id.online_dr_advice_search_rv_right));
        // In the second tab the same keyword matches no lab item, so the no-data text shows.
        tap(order.findViewById(R.id.online_dr_advice_rb_jianyan));
        assertEquals(Arrays.asList("未搜出检验数据"), texts(R.id.fast_dr_order_tv_no_data));
        ((TextView) order.findViewById(R.id.fast_dr_order_et)).setText("");
        tap(order.findViewById(R.id.fast_dr_order_tv_search));
        tapRow(list(R.id.online_dr_advice_rv_right), 1, 0);
        ((TextView) order.findViewById(R.id.fast_dr_order_et)).setText("凝血");
        tap(order.findViewById(R.id.fast_dr_order_tv_search));
        assertEquals(Arrays.asList("临检", "1"), texts(R.id.online_dr_advice_search_rv_left));
    }

    @Test
    public void removingFromThePopUpUnselectsTheItem() throws Exception {
        tap(order.findViewById(R.id.online_dr_advice_rb_jianyan));
        tapRow(list(R.id.online_dr_advice_rv_right), 1, 0);
        tap(order.findViewById(R.id.online_dr_advice_ll_bottom_rl_check));
        // Tapping the row's remove icon in the pop-up, where other calls pass 0, drops the lab
        // item: the lab count returns to 0 and the lab tab's left list is unchanged.
        tapRow(list(R.id.online_dr_advice_rl_pop_rv_list), 0, R.id.item_online_dr_advice_bottom_pop_rl_bottom_iv);
        assertEquals("检验项：0", ((TextView) order.findViewById(R.id.online_dr_advice_ll_bottom_tv_jianyan)).getText().toString());
        assertEquals(Arrays.asList("临检", "生化", "免疫"), texts(R.id.online_dr_advice_rv_left));
    }
}
