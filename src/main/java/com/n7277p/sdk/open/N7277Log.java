/*
 * Static wrappers that pass a tag and message to Android's debug and warning log levels.
 */
package com.n7277p.sdk.open;

import android.util.Log;

/**
 * 日志工具
 */
public class N7277Log {

    public static void dLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void wLog(String tag, String msg) {
        Log.w(tag, msg);
    }
}
