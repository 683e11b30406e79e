/*
 * Stand-in for the JPush SDK's JCommonService (not served here): the service the SDK runs under
 * the app's own component. The stand-in keeps no connection, so it does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
