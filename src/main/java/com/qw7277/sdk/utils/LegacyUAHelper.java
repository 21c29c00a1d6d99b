/*
 * Obtains the default WebView user agent string once and keeps it in a static cache. On the main
 * thread it creates a WebView directly. From any other thread it posts the work to the main thread
 * and waits up to 2 seconds.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LegacyUAHelper {
    private static String cachedUA;

    /**
     * The WebView is temporary. It is always destroyed, and cookies are flushed on Lollipop and
     * later.
     */
    private static String createUA(Context context){
        WebView webview = null;
        try{
            webview = new WebView(context);
            return webview.getSettings().getUserAgentString();
        } finally {
            if(webview != null) {
                webview.destroy();
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
                    CookieManager.getInstance().flush();
            }
        }
    }

    static String getUA(Context context) throws InterruptedException {
        // Once a non-null value is cached, it is reused for the life of the process.
        if (cachedUA != null) return cachedUA;
        // The application context keeps the temporary WebView and the posted task from holding the
        // caller's Activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cachedUA = createUA(appContext);
            return cachedUA;
        }
        // WebView只能在主线程创建，切到主线程获取并最多等待2秒
        Handler handler = new Handler(Looper.getMainLooper());
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            public void run() {
                LegacyUAHelper.cachedUA = LegacyUAHelper.createUA(appContext);
                latch.countDown();
            }
        });
        // If the wait times out, this may return null. A later call can still find the value once
        // the posted task has run.
        latch.await(2, TimeUnit.SECONDS);
        return cachedUA;
    }
}
