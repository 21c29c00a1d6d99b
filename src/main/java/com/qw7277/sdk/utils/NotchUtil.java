/*
 * Reports a notch when the window insets carry a display cutout; below API 28 (P), where that call
 * does not exist, the answer is always false.
 */
package com.qw7277.sdk.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class NotchUtil {

    public static boolean IsNotchScreen(Activity activity, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
