// Stand-in for the Kuaishou channel-mark reader (TurboHelper), written for this
// project's build and tests; not the vendor's code. It always answers as for an
// APK that carries no Kuaishou channel mark: getChannel returns null.
package com.kwai.monitor.payload;

import android.content.Context;
import android.util.Log;

public final class TurboHelper {

    private static final String TAG = "TurboHelper";

    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        Log.d(TAG, "getChannel(" + context + ") -> null");
        return null;
    }
}
