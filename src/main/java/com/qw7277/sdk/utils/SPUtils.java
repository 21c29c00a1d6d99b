/*
 * Process-wide wrapper around one private SharedPreferences file. The single instance is created
 * by a holder class on the first getInstance call. init must run before any getter or setter,
 * because mPreferences stays null until then.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 本地存储，SDKApp.onCreate 中初始化
 */
public class SPUtils {

    private static final String FILE_NAME = "new7277_sdk";

    private SharedPreferences mPreferences;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return SPUtilsHolder.INSTANCE;
    }

    public void init(Context context) {
        // Uses the application context, so the stored preferences do not keep an Activity
        // reachable.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存时返回 ""，不返回 null
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply() writes to disk asynchronously, but the new value is visible to getString at
        // once.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    private static final class SPUtilsHolder {
        static final SPUtils INSTANCE = new SPUtils();
    }
}
