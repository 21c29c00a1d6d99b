/*
 * Holds the single Volley request queue for the SDK. init builds it once from the application
 * context, and getInstance returns null until then.
 */
package com.qw7277.sdk.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 全局唯一的 Volley 请求队列，SDKApp.onCreate 中初始化
 */
public class RequestManager {

    private static RequestManager INSTANCE;

    private final RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        // Uses the application context so the queue does not keep any Activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, createSslSocketFactory()));
    }

    public static void init(Context context) {
        // Only the first call builds the queue; later calls, even with another context, change
        // nothing.
        if (INSTANCE == null) {
            INSTANCE = new RequestManager(context);
        }
    }

    public static RequestManager getInstance() {
        // Returns null if init has not run, so addToRequestQueue would then fail on the caller's
        // side.
        return INSTANCE;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Volley runs the request on its own worker threads; this call returns at once.
        mRequestQueue.add(request);
    }

    private static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Checked setup exceptions become unchecked, so a failure surfaces from the first
            // RequestManager.init.
            throw new IllegalStateException(e);
        }
    }
}
