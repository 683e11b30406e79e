/*
 * Process-wide singleton that reads display metrics from the Context it was first created with, to
 * report the screen width for the current orientation and to convert dp to px.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Desc:屏幕工具类,一般用于屏幕的宽高,dp和px之间的转换
 */

public class ScreenUtils {
    private static ScreenUtils instance = null;
    private Context context;

    /**
     * Double-checked creation under the class lock; later calls ignore their context argument and
     * reuse the first one.
     */
    public static ScreenUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenUtils.class) {
                if (instance == null) {
                    instance = new ScreenUtils(context);
                }
            }
        }
        return instance;
    }

    private ScreenUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取横竖屏状态下的屏幕宽度
     *
     * @return 屏幕宽度(px)，未知方向时为0
     */
    public int getOrientedScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = 0;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            width = dm.heightPixels;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            width = dm.widthPixels;
        }
        return width;
    }

    /**
     * 根据手机的分辨率从 dp(dpi) 的单位 转成为 px(像素)
     *
     * @param dpValue 传入的值
     * @return 对应的px值
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
