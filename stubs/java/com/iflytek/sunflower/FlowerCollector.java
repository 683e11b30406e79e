/*
 * Stand-in for the iflytek SDK's FlowerCollector (usage statistics, not served here): counts
 * nothing.
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
