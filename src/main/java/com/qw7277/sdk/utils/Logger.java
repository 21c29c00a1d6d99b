/*
 * Sends debug, error and info messages to android.util.Log under one fixed tag, so all SDK output
 * can be filtered together.
 */
package com.qw7277.sdk.utils;

import android.util.Log;

/**
 * LogUtil 的输出端
 */
public class Logger {

    private static final String TAG = "New7277";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
