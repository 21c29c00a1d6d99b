// Stand-in for the Tencent GDT Action SDK's ActionUtils, written for this
// project's build and tests; not the vendor's code. Each call is only logged.
package com.qq.gdt.action;

import android.util.Log;

public final class ActionUtils {

    private static final String TAG = "ActionUtils";

    private ActionUtils() {
    }

    public static void onPurchase(String type, String name, String id, int num,
            String channel, String currency, int value, boolean success) {
        Log.d(TAG, "onPurchase(type=" + type + ", name=" + name + ", id=" + id + ", num=" + num
                + ", channel=" + channel + ", currency=" + currency + ", value=" + value
                + ", success=" + success + ")");
    }

    public static void onRegister(String method, boolean success) {
        Log.d(TAG, "onRegister(method=" + method + ", success=" + success + ")");
    }
}
