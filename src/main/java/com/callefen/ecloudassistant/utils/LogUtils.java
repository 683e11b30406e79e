/*
 * Writes long strings to Logcat at verbose level in consecutive pieces, adding the piece index to
 * the tag.
 */
package com.callefen.ecloudassistant.utils;

import android.util.Log;

public class LogUtils {

	//日志打印开关
	private static boolean enabled = true;
	private static int maxLength = 2000;//每条日志的字符串长度，自定义

	/**
	 * 分段输出冗长的json日志
	 */
	public static void logLongString(String msg) {

		if (enabled) {
			int strLength = msg.length();
			int start = 0;
			int end = maxLength;
			// Pieces are maxLength characters each, up to 100 of them; 4500 characters give pieces
			// 0-2000, 2000-4000 and 4000-4500, tagged 0, 1 and 2.
			for (int i = 0; i < 100; i++) {
				if (strLength > end) {
					Log.v("-----json字符串:" + i, msg.substring(start, end));
					start = end;
					end = end + maxLength;
				} else {
					Log.v("-----json字符串:" + i, msg.substring(start, strLength));
					break;
				}
			}
		}
	}
}
