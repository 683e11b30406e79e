/*
 * Reports build details and keeps a per-install device identifier in private shared preferences.
 * getDeviceUuid returns the stored value. When none is stored, it generates one from the Android
 * ID and a build string, then reads it back.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

public class DeviceUtils {

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getDeviceUuid(Context context) {
		String uuid = loadUuid(context);
		if (TextUtils.isEmpty(uuid)) {
			generateDeviceUuid(context);
			// apply updates the in-memory preferences at once, so this reload sees the value that
			// was just saved.
			uuid = loadUuid(context);
		}
		return uuid;
	}

	public static void generateDeviceUuid(Context context) {//生成设备唯一标识
		String androidId = getAndroidId(context);

		if ("9774d56d682e549c".equals(androidId)) {
			//该ANDROID_ID为多台设备共用的固定值，改用随机串
			Random random = new Random();
			// Three random ints in hex replace the shared ID, so devices that report it still get
			// distinct values.
			androidId = Integer .toHexString(random.nextInt()) +
					Integer .toHexString(random.nextInt())+ Integer .toHexString(random.nextInt());
		}
		// Each half of the UUID is a 32-bit hash code widened to long, so only the low 32 bits of
		// each half vary with the inputs.
		UUID uuid = new UUID(androidId.hashCode(), getBuildFingerprint().hashCode());
		saveUuid(context, uuid.toString());
	}

	public static void saveUuid(Context context, String uuid) {
		SharedPreferences sp = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
		sp.edit().putString("uuid", uuid).apply();
	}

	@Nullable
	private static String loadUuid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
		return sp.getString("uuid", null);
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Build.ID and the incremental version change with system updates, but a UUID that is already
	 * saved is not regenerated from this string.
	 */
	public static String getBuildFingerprint() {
		//由品牌、产品、设备等信息拼接成字符串
		StringBuffer sb = new StringBuffer();
		sb.append(Build.BRAND).append("/");
		sb.append(Build.PRODUCT).append("/");
		sb.append(Build.DEVICE).append("/");
		sb.append(Build.ID).append("/");
		sb.append(Build.VERSION.INCREMENTAL);
		return sb.toString();
	}
}
