package com.callefen.ecloudassistant.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** What a user's finger does on the screens of these tests: open a module, tap a view or a list row, pull a list up. */
class Taps {

    /** The module's screen, opened from its entry in the home grid. */
    static Activity fromHome(String module) {
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView grid = home.findViewById(R.id.activity_home_rv_grid);
        // Only entries laid out as grid children are searched, so the module must be visible
        // without scrolling. Every matching entry is tapped, not just the first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Device.texts(grid.getChildAt(i)).contains(module)) {
                tap(grid.getChildAt(i));
            }
        }
        return Device.next(home);
    }

    static void tap(View view) {
        Device.tap(view);
    }

    /** Taps the row's view of the given id (the row itself where id is 0), once the list is drawn. */
    static void tapRow(RecyclerView list, int position, int id) {
        // This lets the list lay out its rows. findViewHolderForAdapterPosition returns null for a
        // row that isn't laid out, so the next line would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** Scrolls the list of a pull-to-refresh layout to its end and pulls it up. */
    static void pullUp(RecyclerView list, View refreshLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 100000 px is far more than any list here, so it stops at the end.
        list.scrollBy(0, 100000);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The drag runs from 10 px above the layout's bottom to y = 10; on an 800 px layout that
        // is 790 to 10.
        float[] ys = {refreshLayout.getHeight() - 10, 10, 10};
        for (int i = 0; i < 3; i++) {
            // All three events share one event time; only the action and the y position change.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
        // This settles the load the pull starts, then leaves time for the rows it adds to be laid
        // out.
        Device.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts of the toast shown last; waits until the app may show the next one. */
    static List<String> toast() throws InterruptedException {
        List<String> texts = Device.texts(ShadowToast.getLatestToast().getView());
        // Thread.sleep waits in wall-clock time, which idling the looper doesn't advance, so each
        // call adds 1.6 s to the run.
        Thread.sleep(1600);
        return texts;
    }
}
