// Stand-in for the antifake device-id library's AndroidDeviceIMEIUtil, written
// for this project's build and tests; not the vendor's code. Emulator detection
// looks only at android.os.Build fields.
package com.snail.antifake.deviceid;

import android.content.Context;
import android.os.Build;

public final class AndroidDeviceIMEIUtil {

    private AndroidDeviceIMEIUtil() {
    }

    public static boolean isRunOnEmulator(Context context) {
        String fingerprint = orEmpty(Build.FINGERPRINT);
        String hardware = orEmpty(Build.HARDWARE);
        String model = orEmpty(Build.MODEL);
        String product = orEmpty(Build.PRODUCT);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || fingerprint.contains("sdk_gphone")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || product.contains("sdk");
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
