/*
 * Sizes dialogs from the screen's shorter side, so the results do not change between orientations.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 弹窗尺寸：按屏幕短边取固定比例，横竖屏都能放下
 */
public class ViewUtils {

    public static int getDialogWidth(Context context) {
        return (int) (shortSide(context) * 0.85f);
    }

    public static int getDialogHeight(Context context) {
        return (int) (shortSide(context) * 0.7f);
    }

    /**
     * For a 1080x1920 screen the short side is 1080, which gives a width of 918 and a height of
     * 756 once the int cast truncates.
     */
    private static int shortSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
