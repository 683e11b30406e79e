/*
 * Logs the alias and registers it with JPush. The call is skipped when UserSession.isJpushEnabled
 * returns true, when the alias is empty, or when AliasValidator rejects it.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class PushAliasManager {

	private static String TAG = "JPushAliasUtils";

	public static void setAlias(Context context, String alias) {
		Logger.info(TAG, "----------alias:" + alias);
		if (UserSession.isJpushEnabled(context)) return;

		if (TextUtils.isEmpty(alias)) return;

		boolean valid = AliasValidator.isValid(alias);
		if (valid) {
			JPushInterface.setAlias(context, 99, alias);
		} else {
			Logger.info(TAG, "别名不合法");
		}
	}

}
