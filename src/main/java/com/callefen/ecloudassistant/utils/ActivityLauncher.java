/*
 * Builds an explicit Intent for the given activity class and starts it from the given context;
 * startActivity passes -1 so that no flags are set, and only a non-negative value is applied as
 * flags.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

	public static void startActivity(Context context, Class<?> clazz) {
		startActivityWithFlags(context, clazz, -1);
	}

	public static void startActivityWithFlags(Context context, Class<?> clazz, int flags) {
		Intent intent = new Intent(context, clazz);
		if (flags > -1) {
			intent.setFlags(flags);
		}
		context.startActivity(intent);
	}
}
