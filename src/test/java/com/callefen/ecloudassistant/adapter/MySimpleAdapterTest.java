package com.callefen.ecloudassistant.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rule the voice rows rest on: notifyItemChanged(position, "localrefresh") rebinds only that
 * row, through convertPayloads; and a tap on a row reaches the item click listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MySimpleAdapterTest {

    private final List<String> binds = new ArrayList<>();

    private class TextAdapter extends MySimpleAdapter<String> {
        TextAdapter(Activity activity, List<String> data) {
            super(activity, data, android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item, int position) {
            binds.add("full " + position);
            holder.getTextView(android.R.id.text1).setText(item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder holder, String item, int position, List<Object> payloads) {
            binds.add(payloads + " " + position);
            holder.getTextView(android.R.id.text1).setText(item + "…");
        }
    }

    @Test
    public void payloadRebindsOneRowAndTapsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> rows = new ArrayList<>(Arrays.asList("张三", "李四"));
        TextAdapter adapter = new TextAdapter(activity, rows);
        final List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                taps.add(position);
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("full 0", "full 1"), binds);

        binds.clear();
        rows.set(1, "王五");
        adapter.notifyItemChanged(1, "localrefresh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("[localrefresh] 1"), binds);
        assertEquals("王五…", ((android.widget.TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), taps);
    }
}
