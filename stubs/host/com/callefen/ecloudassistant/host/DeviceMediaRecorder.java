/*
 * Part of the host stand-in (the Android device under Robolectric): the recorder of the camera
 * and microphone. It writes the file it is given, from start to stop: a stand-in clip that says
 * how long it ran, no picture or sound. Robolectric's own shadow keeps the settings and the state
 * (the camera opens through Robolectric's too). Registered in robolectric.properties.
 */
package com.callefen.ecloudassistant.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileWriter;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class DeviceMediaRecorder extends ShadowMediaRecorder {

    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
        write("recording\n", false);
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        write("recorded " + (SystemClock.uptimeMillis() - startedAt) + " ms\n", true);
    }

    private void write(String text, boolean append) {
        try (FileWriter out = new FileWriter(getOutputPath(), append)) {
            out.write(text);
        } catch (IOException e) {
            throw new IllegalStateException("the recorder cannot write " + getOutputPath(), e);
        }
    }
}
