/*
 * Prefixes each message with a fixed tag. Debug messages are written only when enable is true;
 * error and info messages are always written.
 */
package com.qw7277.sdk.utils;

import android.util.Log;

public class LogUtil {

	
	// 控制是否打印日志
	public static boolean enable = false;
	private static String TAG = "New7277==》";

	public static void d(String message) {

		if (enable) {
			Logger.d( TAG + message);
		}
	}

	public static void d(String tag, String message) {

		if (enable) {
			Logger.d( TAG + tag + message);
		}
	}

	public static void e(String message) {

			Logger.e( TAG + message);
	}


	public static void e(String tag, String message) {

			Logger.e( TAG + tag + message);
	}

	public static void i(String message) {
		// Goes straight to android.util.Log with TAG as the tag, rather than through Logger like
		// the other methods.
		Log.i(TAG, message);
	}

	public static void i(String tag, String message) {
			Logger.i( TAG + tag + message);
	}
}
