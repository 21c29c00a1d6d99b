/*
 * Runs blocking HTTP checks, each on its own new background thread, and hands the result back on
 * the main thread. testHtml reports whether a single page answers with HTTP 200. testApis walks a
 * domain list in order and reports the first domain that answers at all, or else the last failure.
 * Both go through responseCode, which opens one connection with the shared timeout and disconnects
 * it afterwards.
 */
package com.qw7277.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 网络连通性检测：网页能否打开、备用域名哪个可用
 */
public class NetworkTester {

    /**
     * Milliseconds, applied to both the connect and the read phase of every check.
     */
    private static final int TIMEOUT = 5000;

    public interface HtmlCallback {
        void onFinish(boolean success);
    }

    public interface ApiCallback {
        void onFinish(String serverUrl, Exception e);
    }

    /**
     * 在子线程请求页面，HTTP 200 为成功，结果在 UI 线程回调
     */
    public static void testHtml(final Activity activity, final String url, final HtmlCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false when the request throws, so a network error and a non-200 answer
                // look the same to the callback.
                boolean success = false;
                try {
                    // Only 200 counts, so a 301 redirect or a 404 both give false.
                    success = responseCode(url) == HttpURLConnection.HTTP_OK;
                } catch (IOException e) {
                    LogUtil.d("testHtml", url + " " + e.getMessage());
                }
                final boolean result = success;
                // Posted through the activity so that the callback may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(result);
                    }
                });
            }
        }).start();
    }

    /**
     * 依次尝试 https://api.<domain>/，第一个有应答的域名即可用；都不通时回调最后的异常
     */
    public static void testApis(final List<String> domains, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With an empty domain list the loop never runs, and the callback gets (null,
                // null).
                String serverUrl = null;
                Exception error = null;
                for (String domain : domains) {
                    try {
                        // The returned code is ignored, so any HTTP reply, even 404 or 500, marks
                        // the domain usable; only an IOException moves on to the next domain.
                        responseCode("https://api." + domain + "/");
                        serverUrl = domain;
                        error = null;
                        break;
                    } catch (IOException e) {
                        LogUtil.d("testApis", domain + " " + e.getMessage());
                        // Overwritten on each failure, so when every domain fails the callback
                        // sees the exception from the last one.
                        error = e;
                    }
                }
                final String finalUrl = serverUrl;
                final Exception finalError = error;
                // There is no activity here, so a main-looper handler delivers the result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(finalUrl, finalError);
                    }
                });
            }
        }).start();
    }

    private static int responseCode(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            return connection.getResponseCode();
        } finally {
            // Runs whether getResponseCode returns or throws, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
