// Stand-in for the ByteDance AppLog SDK's GameReportHelper, written for this
// project's build and tests; not the vendor's code. Each call is only logged.
package com.bytedance.applog.game;

import android.util.Log;

public final class GameReportHelper {

    private static final String TAG = "GameReportHelper";

    private GameReportHelper() {
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.d(TAG, "onEventCreateGameRole(" + roleId + ")");
    }

    public static void onEventUpdateLevel(int level) {
        Log.d(TAG, "onEventUpdateLevel(" + level + ")");
    }

    public static void onEventPurchase(String currency, String name, String id, int count,
            String payMode, String currencySymbol, boolean success, int amount) {
        Log.d(TAG, "onEventPurchase(currency=" + currency + ", name=" + name + ", id=" + id
                + ", count=" + count + ", payMode=" + payMode + ", currencySymbol=" + currencySymbol
                + ", success=" + success + ", amount=" + amount + ")");
    }

    public static void onEventRegister(String method, boolean success) {
        Log.d(TAG, "onEventRegister(method=" + method + ", success=" + success + ")");
    }
}
