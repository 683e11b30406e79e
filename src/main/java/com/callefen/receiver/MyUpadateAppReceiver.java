/*
 * Stops the app-update download service whenever a broadcast reaches this receiver, whatever its
 * action or extras.
 */
package com.callefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callefen.service.UpdateAppService;

/**
 * @Package com.callefen.receiver
 * 描述：接收广播 关闭服务
 */

public class MyUpadateAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //在这里同时停止service
        context.stopService(new Intent(context, UpdateAppService.class));
    }
}
