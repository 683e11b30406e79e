/*
 * Forwards every broadcast this receiver gets to one static listener set through
 * setUpdateListener; with no listener set, the broadcast is dropped.
 */
package com.callefen.ecloudassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppUpdateReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance shares one listener, and each setter call replaces it.
     */
    static UpdateListener updateListener;

    public interface UpdateListener {
        void onUpdate();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (updateListener != null) {
            updateListener.onUpdate();
        }
    }

    public static void setUpdateListener(UpdateListener listener){
        updateListener = listener;
    }


}
