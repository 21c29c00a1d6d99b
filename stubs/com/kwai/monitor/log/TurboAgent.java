// Stand-in for the Kuaishou TurboAgent SDK, written for this project's build
// and tests; not the vendor's code. Each call is only logged; nothing is sent.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public final class TurboAgent {

    private static final String TAG = "TurboAgent";

    private TurboAgent() {
    }

    public static void init(TurboConfig config) {
        Log.d(TAG, "init(" + config + ")");
    }

    public static void onAppActive() {
        Log.d(TAG, "onAppActive()");
    }

    public static void onPageResume(Activity activity) {
        Log.d(TAG, "onPageResume(" + activity + ")");
    }

    public static void onPagePause(Activity activity) {
        Log.d(TAG, "onPagePause(" + activity + ")");
    }

    public static void onOrderPayed(double amount) {
        Log.d(TAG, "onOrderPayed(" + amount + ")");
    }

    public static void onRegister() {
        Log.d(TAG, "onRegister()");
    }
}
