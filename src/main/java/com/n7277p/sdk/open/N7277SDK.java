/*
 * Process-wide singleton that relays SDK events to one game listener. Each on-method first writes
 * a debug log line, then forwards to the listener only if one is set, so events fired before
 * setSDKListener are logged and otherwise lost. The Application hooks only log. The instance is
 * created lazily and thread-safely through a nested holder class.
 */
package com.n7277p.sdk.open;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;

/**
 * SDK公共入口类
 */
public class N7277SDK {

    private static final String TAG = "N7277SDK";

    private N7277SDKListener mListener;

    /**
     * Private so the holder's instance is the only one.
     */
    private N7277SDK() {
    }

    public static N7277SDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置游戏回调
     */
    public void setSDKListener(N7277SDKListener listener) {
        // Replaces any earlier listener; passing null silences all later forwarding.
        mListener = listener;
    }

    public void onResult(int code, String msg) {
        N7277Log.dLog(TAG, "onResult: " + code + ", " + msg);
        // Null check keeps events that arrive before registration from throwing.
        if (mListener != null) {
            mListener.onResult(code, msg);
        }
    }

    public void onInitResult(InitResult result) {
        N7277Log.dLog(TAG, "onInitResult");
        if (mListener != null) {
            mListener.onInitResult(result);
        }
    }

    public void onLoginResult(HashMap<String, String> result) {
        N7277Log.dLog(TAG, "onLoginResult");
        if (mListener != null) {
            mListener.onLoginResult(result);
        }
    }

    public void onLogout() {
        N7277Log.dLog(TAG, "onLogout");
        if (mListener != null) {
            mListener.onLogout();
        }
    }

    public void onExitResult() {
        N7277Log.dLog(TAG, "onExitResult");
        if (mListener != null) {
            mListener.onExitResult();
        }
    }

    /**
     * Application生命周期，由N7277App转发，仅记录日志。
     */
    public void appCreate(Application application) {
        N7277Log.dLog(TAG, "appCreate");
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        N7277Log.dLog(TAG, "onAppAttachBaseContext");
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        N7277Log.dLog(TAG, "onAppConfigurationChanged");
    }

    /**
     * Class initialization of this holder runs on first getInstance call, and the JVM makes that
     * initialization happen once.
     */
    private static final class InstanceHolder {
        static final N7277SDK INSTANCE = new N7277SDK();
    }
}
