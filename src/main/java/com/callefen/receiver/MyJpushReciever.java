/*
 * Handles JPush broadcasts by branching on the intent action. Registration is only logged, custom
 * messages and received notifications have their extras written to the log, and an opened
 * notification launches the message screen. Any other action is logged as unhandled. The only
 * state kept between calls is the notification manager, which is fetched lazily.
 */
package com.callefen.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.callefen.activity.mysetting.MyMessageActivity;

/**
 * @Package com.callefen.receiver
 * 描述：自己的极光推送接收广播
 */

public class MyJpushReciever extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched once per receiver instance; the null check skips the system lookup when this
        // instance already holds it.
        if (notificationManager == null) {
            notificationManager = ( NotificationManager ) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("MyReceiver", "-------Jpush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("MyReceiver", "-------接收到自定义消息");
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            logExtras(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("MyReceiver", "-------接收到推送通知");
            // 在这里可以做些统计，或者做些其他工作
            logExtras(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("MyReceiver", "-------用户点击打开了通知");
            // 在这里可以自己写代码去定义用户点击后的行为
            openMessageActivity(context, bundle);
        } else {
            Log.d("MyReceiver", "-------unhandle intent-" + intent.getAction());
        }
    }

    /**
     * @return void
     * @method 描述：打印到日志
     * @param:[context, bundle]
     */
    private void logExtras(Context context, Bundle bundle) {

        // Each value is read with getString, so a key missing from the bundle logs as "null"
        // rather than failing.
        Log.d("MyReceiver", "-------TITLE:" + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA));
        Log.d("MyReceiver", "-------MESSAGE" + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d("MyReceiver", "-------EXTRAS:" + bundle.getString(JPushInterface.EXTRA_EXTRA));
        Log.d("MyReceiver", "-------" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
    }

    /**
     * @method 描述：打开我的消息界面
     * @param context
     * @param bundle
     * @return void
     */
    private void openMessageActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
