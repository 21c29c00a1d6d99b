// Stand-in for the Tencent GDT Action SDK, written for this project's build and
// tests; not the vendor's code. Each call is only logged; nothing is sent.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public final class GDTAction {

    private static final String TAG = "GDTAction";

    private GDTAction() {
    }

    public static void init(Context context, String appId, String secretKey,
            ChannelType channelType, String channelId) {
        Log.d(TAG, "init(context=" + context + ", appId=" + appId + ", secretKey=" + secretKey
                + ", channelType=" + channelType + ", channelId=" + channelId + ")");
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction(" + action + ")");
    }
}
