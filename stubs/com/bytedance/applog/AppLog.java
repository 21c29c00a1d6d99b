// Stand-in for the ByteDance AppLog SDK, written for this project's build and
// tests; not the vendor's code. Each call is only logged; nothing is sent.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class AppLog {

    private static final String TAG = "AppLog";

    private static ILogger logger;

    private AppLog() {
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
        ILogger current = logger;
        if (current != null) {
            current.log(msg, null);
        }
    }

    public static void setEncryptAndCompress(boolean enable) {
        log("setEncryptAndCompress(" + enable + ")");
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        logger = config != null ? config.getLogger() : null;
        log("init(context=" + context + ", appId=" + (config != null ? config.getAppId() : null)
                + ", channel=" + (config != null ? config.getChannel() : null)
                + ", config=" + config + ", activity=" + activity + ")");
    }

    public static void onResume(Context context) {
        log("onResume(" + context + ")");
    }

    public static void onPause(Context context) {
        log("onPause(" + context + ")");
    }

    public static void setUserUniqueID(String id) {
        log("setUserUniqueID(" + id + ")");
    }
}
