/*
 * Thin static wrappers that send a tag and message to android.util.Log at info, verbose, debug or
 * error level.
 */
package com.callefen.ecloudassistant.utils;

import android.util.Log;

public class Logger {

	public static void info(String tag, String msg) {//信息
		Log.i(tag, msg);
	}

	public static void verbose(String tag, String msg) {//最详细最乱
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

}
