/*
 * Keeps the Application instance as a static context for toasts and preferences, and reads
 * optional public static config fields by reflection.
 */
package com.syvezo.common.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class AppUtils extends Application {
	static Context context;

	public AppUtils() {
		context = this;
	}

	public static void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static Object getConfigField(String className, String fieldName, Object defaultValue) {
		try {
			// Any failure, such as a missing class or field, returns defaultValue.
			return Class.forName(className).getField(fieldName).get(null);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
