/*
 * Permission helpers: one checks that every permission in a list is granted, one sends a runtime
 * request through either an activity or a fragment, and one checks that a request result granted
 * everything.
 */
package com.callefen.ecloudassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * 权限操作工具类
 */
public class PermissionUtils {

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true; otherwise the loop stops at the first denied permission.
        boolean flag = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    public static void requestPermissions(Activity activity, Fragment fragment, String[] permissions, int requestCode) {
        // A request is sent only when exactly one of activity and fragment is given. When both or
        // neither are non-null nothing happens, so no result callback arrives.
        if (activity == null && fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else if (activity != null && fragment == null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 对权限结果进行校验处理，结果为空时视为未授权
     */
    public static boolean verifyPermissions(int[] grantResults) {
        boolean flag = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

}
