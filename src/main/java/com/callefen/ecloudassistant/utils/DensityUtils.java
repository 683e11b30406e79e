/*
 * Converts dp to pixels with the application's display density, which is read once when the class
 * loads, and reads dimension resources as pixel sizes.
 */
package com.callefen.ecloudassistant.utils;

import com.callefen.ecloudassistant.application.MyApplication;

public class DensityUtils {

	private static final float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;

	public static int dpToPx(float value) {
		// Adding 0.5 before the cast rounds to the nearest pixel: density 2.75 and 10 dp give 27.5
		// + 0.5, so 28.
		return (int) (density * value + 0.5f);
	}

	public static int getDimenPixelSize(int id) {
		return MyApplication.getInstance().getResources().getDimensionPixelSize(id);
	}

}
