/*
 * Reads the app's own version name and code from the package manager, and keeps a static list of
 * activities so they can all be finished at once through finishAll.
 */
package com.callefen.ecloudassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Static list of activities; finishing activities are removed when a new one is added.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            // GET_ACTIVITIES asks for activity info as well, which the version fields do not need.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static void addActivity(Activity activity){
        // Walking backward means remove(i) only shifts entries that were already checked, so no
        // index is skipped.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        // The same activity added twice appears twice in the list; nothing checks for duplicates.
        activities.add(activity);
    }

    //保存打开的Activity实例，退出应用时finish掉。
    public static void finishAll(){
        // finishAll calls finish but does not clear the list; finished entries are pruned on the
        // next addActivity.
        for (Activity activity:activities){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }


}
