// Stand-in for the ByteDance Hume channel-mark reader (HumeSDK), written for this
// project's build and tests; not the vendor's code. It always answers as for an
// APK that carries no Hume channel mark: getChannel returns null.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public final class HumeSDK {

    private static final String TAG = "HumeSDK";

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        Log.d(TAG, "getChannel(" + context + ") -> null");
        return null;
    }
}
