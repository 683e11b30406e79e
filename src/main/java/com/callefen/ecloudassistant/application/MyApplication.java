package com.callefen.ecloudassistant.application;

import android.app.Application;
import android.content.Context;

import com.callefen.ecloudassistant.utils.AppUtils;

/**
 * The application: holds the instance that the helpers reach through getInstance and getContext,
 * and the state that screens share.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Set by the ward round screen from each answer of the server on whether the doctor's group exists.
     */
    private static boolean groupCreated = false;

    /**
     * The version code of the newest release that the update check reported; 0 until it reports one.
     */
    private static int latestVersionCode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so getInstance returns null, and getContext throws, until the
        // application's onCreate has run.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // This is the application context, not a screen's, so a helper holding it keeps no
        // activity alive.
        return instance.getApplicationContext();
    }

    public static void setGroupCreated(boolean created) {
        groupCreated = created;
    }

    public static boolean canEditGroup() {
        return groupCreated;
    }

    public static void setLatestVersionCode(int versionCode) {
        latestVersionCode = versionCode;
    }

    public static boolean isLatestVersion(Context context) {
        // While latestVersionCode is 0 this is always true. If the check reported 12 and 11 is
        // installed, it is false.
        return latestVersionCode <= AppUtils.getVersionCode(context);
    }
}
