/*
 * Handles JPush SDK callbacks, most of which only log. Opening a notification parses its extras as
 * JSON into a CriticalPushEntity, copies bed number, patient name, time and value into a
 * CriticalValueEntity, and opens CriticalValueDetailActivity with it. The alias result stores a
 * JPush-enabled flag in UserSession: true on error code 0, false otherwise. Custom messages go to
 * handleCustomMessage, whose body is empty, so they have no effect beyond the log line.
 */
package com.callefen.ecloudassistant.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.callefen.ecloudassistant.activity.CriticalValueDetailActivity;
import com.callefen.ecloudassistant.entity.CriticalPushEntity;
import com.callefen.ecloudassistant.entity.CriticalValueEntity;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.Logger;
import com.google.gson.Gson;

public class MyJpushReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "================[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "================[onNotifyMessageOpened] " + notificationMessage);
        Gson gson = new Gson();
        // The notification extras must be JSON matching CriticalPushEntity; if they are null or
        // empty, pushEntity is null and no screen is opened.
        CriticalPushEntity pushEntity = gson.fromJson(notificationMessage.notificationExtras, CriticalPushEntity.class);
        if (pushEntity == null) {
            return;
        }
        // Field names differ between the two entities: the push's bedNo fills patientBedNo, and
        // criticalValue fills criticalInfo.
        CriticalValueEntity valueEntity = new CriticalValueEntity();
        valueEntity.setPatientBedNo(pushEntity.getBedNo());
        valueEntity.setPatientName(pushEntity.getPatientName());
        valueEntity.setCriticalTime(pushEntity.getCriticalTime());
        valueEntity.setCriticalInfo(pushEntity.getCriticalValue());
        // Any Throwable from building the bundle or starting the screen is caught and dropped, so
        // a failed launch leaves nothing beyond the earlier log line.
        try {
            Bundle bundle = new Bundle();
            // The entity goes in as a Parcelable under the key "critical", so CriticalValueEntity
            // has to implement Parcelable for this call to compile.
            bundle.putParcelable("critical",valueEntity);
            CriticalValueDetailActivity.launch(context,bundle);
        } catch (Throwable ignored) {
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);

        Log.e(TAG, "================[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button id comes from the SDK's notification action extra. A null id is logged at
        // debug level. The three known ids and the fallback only log, so no button triggers any
        // other work.
        Bundle bundle = intent.getExtras();
        String nAction = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nAction == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");

        } else if (nAction.equals("my_extra1")) {
            Log.e(TAG, "================[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nAction.equals("my_extra2")) {
            Log.e(TAG, "================[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nAction.equals("my_extra3")) {
            Log.e(TAG, "================[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "================[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG, "================[onNotifyMessageArrived] " + notificationMessage);
    }


    /**
     * Unlike the other notification callbacks, dismiss, register, connected and command-result do
     * not call super; they only log.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "================[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "================[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "================[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "================[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "================[onAliasOperatorResult] " + "开始添加" + jPushMessage.toString());
        // Error code 0 marks success. Any other code clears the flag, so UserSession reflects the
        // outcome of the most recent alias attempt.
        if (jPushMessage.getErrorCode() == 0) {
            Logger.info(TAG, "别名添加成功");
            UserSession.setJpushEnabled(context, true);
        } else {
            Logger.info(TAG, "别名添加失败");
            UserSession.setJpushEnabled(context, false);
        }
        // super runs after the flag is stored, so the flag is already updated when the base
        // handler runs.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {
    }
}
