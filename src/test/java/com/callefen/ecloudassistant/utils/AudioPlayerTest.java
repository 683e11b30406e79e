package com.callefen.ecloudassistant.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the voice rows rest on: a second tap on the playing row stops it, and the screen's own
 * player stops what the list's player plays.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    private Uri recording(String name) {
        Uri uri = Uri.parse("file:///sdcard/" + name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return uri;
    }

    @Test
    public void secondTapStopsAndTheScreenStopsTheListsPlayer() {
        AudioPlayer listPlayer = new AudioPlayer();
        listPlayer.setAnimationListener(new AudioPlayer.AnimationListener() {
            public void showDialog() {
                events.add("wait");
            }

            public void hideDialog() {
                events.add("ready");
            }

            public void onAnimationStart() {
                events.add("start");
            }

            public void onAnimationStop() {
                events.add("stop");
            }
        });
        Uri first = recording("a.mp3");
        listPlayer.play(app, first, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[wait, ready, start]", events.toString());

        events.clear();
        listPlayer.play(app, first, 0);
        assertEquals("[ready, stop]", events.toString());

        listPlayer.play(app, recording("b.mp3"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        new AudioPlayer().stop();
        assertEquals("[ready, stop]", events.toString());
    }
}
