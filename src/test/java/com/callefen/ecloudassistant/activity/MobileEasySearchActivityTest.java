/*
 * Tests the literature search screen, opened from Home against a reset HospitalServer with its
 * keyword field focused. searchFor types a word and taps the search icon. The tests then read the
 * result count, page through the list by pulling up the refresh layout, and open a thesis to check
 * its detail and highlight. They also cover a blank keyword and a word with no results.
 */
package com.callefen.ecloudassistant.activity;

import static com.callefen.ecloudassistant.activity.Taps.pullUp;
import static com.callefen.ecloudassistant.activity.Taps.tap;
import static com.callefen.ecloudassistant.activity.Taps.tapRow;
import static com.callefen.ecloudassistant.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

/** Literature search: a word, its pages of theses from EsPostService.aspx, a thesis's detail. */
@RunWith(RobolectricTestRunner.class)
public class MobileEasySearchActivityTest {

    /**
     * The search screen of the current test; openSearch sets it anew before each one.
     */
    private Activity search;

    @Before
    public void openSearch() throws Exception {
        Device.startServer(null);
        HospitalServer.reset();
        search = Taps.fromHome("移动易搜");
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.mobile_easy_searcy_et));
    }

    private void searchFor(String word) {
        ((TextView) search.findViewById(R.id.mobile_easy_searcy_et)).setText(word);
        tap(search.findViewById(R.id.mobile_easy_search_iv_search));
    }

    @Test
    public void searchPageThroughAndOpenAThesis() throws Exception {
        // The word matches five theses, three of them on the first page. One pull up loads the
        // other two, and a second pull up adds nothing and leaves the no-more message as the last
        // text.
        searchFor("的");
        RecyclerView list = search.findViewById(R.id.mobile_easy_search_rv_lunwen);
        View pull = search.findViewById(R.id.mobile_easy_search_smart_refresh_layout);
        assertEquals("为您找到相关论文约5条", ((TextView) search.findViewById(R.id.mobile_easy_search_tv_result_count)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        pullUp(list, pull);
        assertEquals(5, list.getAdapter().getItemCount());
        pullUp(list, pull);
        assertEquals(5, list.getAdapter().getItemCount());
        List<String> texts = Device.texts(pull);
        assertEquals("已经到底啦", texts.get(texts.size() - 1));
        // Row 4, the last thesis loaded, opens the detail screen; texts 2 up to 8 (exclusive) of
        // its root view are compared, which skips the first two.
        tapRow(list, 4, 0);
        Activity thesis = Device.next(search);
        assertEquals(Arrays.asList("加速康复外科理念在腹腔镜胆囊切除术中的应用", "陈静;王强", "中国普外基础与临床杂志", "2020年期", "学位论文",
                "加速康复外科;腹腔镜胆囊切除术;护理"), Device.texts(thesis.findViewById(R.id.thesis_detail_tv_title).getRootView()).subList(2, 8));
        Spanned title = (Spanned) ((TextView) thesis.findViewById(R.id.thesis_detail_tv_title)).getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // Exactly one colored span marks the searched word: 的 is character 18 of the title,
        // counting from 0, so the span starts there.
        assertEquals(18, title.getSpanStart(marks[0]));
    }

    @Test
    public void anEmptyWordIsRefusedAndAWordWithoutThesesFindsNone() throws Exception {
        // A keyword of only spaces is refused with a toast, and the tip view stays showing.
        searchFor("  ");
        assertEquals(Arrays.asList("请输入查询关键字"), toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.mobile_easy_searcy_rl_tip).getVisibility());
        // A word with no matching thesis shows the no-data view and an empty list.
        searchFor("肺炎");
        assertEquals(View.VISIBLE, search.findViewById(R.id.mobile_easy_search_tv_lunwen_nodata).getVisibility());
        assertTrue(Device.texts(search.findViewById(R.id.mobile_easy_search_rv_lunwen)).isEmpty());
    }
}
