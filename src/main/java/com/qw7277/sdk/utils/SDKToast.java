/*
 * Shows a short toast from any thread by posting it to the main looper, building it with
 * SDKApp.getContext() rather than with a caller's context.
 */
package com.qw7277.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qw7277.sdk.open.SDKApp;

/**
 * Toast 提示，可在任意线程调用（JS 回调不在主线程）
 */
public class SDKToast {

    public static void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SDKApp.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
