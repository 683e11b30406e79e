/*
 * A scratch screen that binds a marquee text view, logs HashMap behaviour when created, and
 * forwards four button callbacks to the marquee's restart, resume, pause and stop methods.
 * ButterKnife must bind the view in onCreate before any of those callbacks can run.
 */
package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.widget.MarqueeTextView;

import java.util.HashMap;

public class TestActivity extends AppCompatActivity{

    @BindView(R.id.marquee1)
    MarqueeTextView marqueeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        testHashMaps();
    }

    public void testHashMaps() {
        // These maps are used as keys, and a HashMap key hashes and compares by its entries. Each
        // loop pass puts a different entry in its small map, so each pass adds a new key and the
        // logged size goes 1, 2, 3.
        HashMap<HashMap<Integer, String>, String> bigmap = new HashMap<>();
        HashMap<Integer, String> map = new HashMap<>();
        map.put(1, "value1");
        map.put(2, "value2");
        map.put(3, "value3");

        for (int i = 0; i < 3; i++) {
            Logger.info("", "-------哈哈" + i);
            HashMap<Integer, String> smallMap = new HashMap<>();
            smallMap.put(i, "value1");
            bigmap.put(smallMap, i + "");
            Logger.info("", "-------bigmap.size:" + bigmap.size());
        }
    }

    private int mHiddenViewMeasuredHeight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Logs the field's current value each time the window gains focus, and not when it
            // loses focus.
            Logger.info("", "------mHiddenViewMeasuredHeight："+mHiddenViewMeasuredHeight);
        }
    }

    public void restart(View view) {
        marqueeTextView.restartMarquee();
    }

    public void resume(View view) {
        marqueeTextView.resumeMarquee();
    }

    public void pause(View view) {
        marqueeTextView.pauseMarquee();
    }

    public void stop(View view) {
        marqueeTextView.stopMarquee();
    }

}
