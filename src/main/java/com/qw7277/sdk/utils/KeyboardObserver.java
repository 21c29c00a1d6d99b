/*
 * Hides the soft keyboard for a window by passing its decor view's window token to the input
 * method service, and does nothing when that service is unavailable.
 */
package com.qw7277.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardObserver {

    public static void hideSoftInput(Activity activity, Window window) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }
}
