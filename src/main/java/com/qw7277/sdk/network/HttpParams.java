/*
 * Collects device, app and user fields into the string maps sent with requests. initParams reads
 * manifest metadata and device facts into static fields and has to run before getCommonParams or
 * getAllParams; until then those fields are empty strings. getCommonParams adds lazily read values
 * (the Android ID once consent allows, the user agent once an activity exists), a shifted
 * timestamp and, for a logged-in user, login fields. getAllParams layers the stored game
 * configuration, app key and pay flag beneath the common fields. encryptMap separately encrypts
 * each value of a map while keeping its keys.
 */
package com.qw7277.sdk.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.core.UserManager;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.open.SDKApp;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.EncryptUtils;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.utils.SignatureUtils;
import com.snail.antifake.deviceid.AndroidDeviceIMEIUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpParams {

    /**
     * Manifest metadata key read by initParams.
     */
    private static final String QNGameId = "QNGameId";

    private static final String QNAppKey = "QNAppKey";

    /**
     * Serves both as the manifest metadata key and as the map key in getAllParams.
     */
    private static final String QNPayJump = "payJump";

    private static String gameId = "";

    private static String appKey = "";

    private static String device = "";

    private static String os = "";

    private static String version = "";

    private static String sdkVersion = "";

    private static String android_id = "";

    /**
     * The only public field; while it is empty, getCommonParams sends SDKConstant.defaultDeviceID
     * instead.
     */
    public static String imei = "";

    private static String payJump = "";

    private static String packageName = "";

    private static String locale = "";

    private static String emulator = "";

    private static String apkSign = "";

    private static String isReport = "";

    /**
     * Filled on the first call that finds an activity; empty until then.
     */
    private static String ua = "";

    /**
     * Latches after a single Android ID read, and is set only when that read was allowed, so
     * earlier calls keep retrying.
     */
    private static boolean isGetAndroidId = false;

    /**
     * Builds a new map with the same keys and each value passed through EncryptUtils.encrypt; the
     * input map is left unchanged, and an empty input gives an empty result.
     */
    public static Map<String, String> encryptMap(Map<String, String> map) {
        Map<String, String> encryptMap = new HashMap<>();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String encryptValue = EncryptUtils.encrypt(entry.getValue());
            encryptMap.put(entry.getKey(), encryptValue);
        }
        return encryptMap;
    }

    /**
     * The parsed config comes first, then the app key and pay flag, then putAll of the common
     * fields, so a common key such as game_id replaces any config entry with the same name.
     */
    public static Map<String, String> getAllParams() {
        Map<String, String> gameConfigMap = DataUtils.stringToMap(SDKConstant.gameConfigStr);
        gameConfigMap.put("appKey", appKey);
        gameConfigMap.put(QNPayJump, payJump);
        gameConfigMap.putAll(getCommonParams());
        return gameConfigMap;
    }

    public static HashMap<String, String> getCommonParams() {
        boolean isAgreePermission = SPUtils.getInstance().getBoolean("agree_permission", false);
        // Before consent, when a statement is required, android_id stays empty and each later call
        // checks the stored agreement again.
        if (!isGetAndroidId && (!SDKConstant.needShowStatement || isAgreePermission)) {
            android_id = AndroidTools.getAndroidID(SDKApp.getContext());
            isGetAndroidId = true;
        }
        Activity activity = SDKManager.get().getActivity();
        // Retried on every call until an activity exists and yields a non-empty agent string.
        if (activity != null && TextUtils.isEmpty(ua)) {
            ua = AndroidTools.getUserAgent(activity);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("client_id", SDKConstant.metaInfo.getClientId());
        map.put("imei", TextUtils.isEmpty(imei) ? SDKConstant.defaultDeviceID : imei);
        map.put("android_id", android_id);
        map.put("device", device);
        map.put("os", os);
        map.put("version", version);
        map.put("sdkVersion", sdkVersion);
        map.put("oaid", SDKConstant.OAID);
        map.put("emulator", emulator);
        map.put("locale", locale);
        map.put("packageName", packageName);
        map.put("apkSign", apkSign);
        map.put("is_report", isReport);
        map.put("ua", ua);
        // Whole seconds plus a server offset; for example 1000500 ms with an offset of 5 gives
        // "1005", with the fractional second dropped by integer division.
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000 + SDKConstant.TIMESTAMP_OFFSET));
        LoginInfo loginInfo = UserManager.get().getLoginInfo();
        // Login keys are added only when a user with a non-empty uid is held; otherwise they are
        // absent from the map, not empty.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUid())) {
            map.put("uid", loginInfo.getUid());
            map.put("username", loginInfo.getUsername());
            map.put("token", loginInfo.getToken());
        }
        return map;
    }

    public static void initParams(Context context) {
        LogUtil.d("initParams");
        gameId = AndroidTools.getMetaData(context, QNGameId);
        appKey = AndroidTools.getMetaData(context, QNAppKey);
        device = AndroidTools.getDeviceInfo(context);
        // os is the constant "1" whatever the device.
        os = "1";
        version = AndroidTools.getAndroidSDKVersion();
        sdkVersion = SDKConstant.sdkVersionName;
        payJump = AndroidTools.getMetaData(context, QNPayJump);
        packageName = context.getPackageName();
        locale = AndroidTools.getLanguageTag();
        emulator = AndroidDeviceIMEIUtil.isRunOnEmulator(context) ? "1" : "0";
        apkSign = SignatureUtils.getSignatureMD5(context);
        // Reads needShowStatement at this moment, so that flag must already be set; SDKApp sets it
        // just before calling initParams.
        isReport = SDKConstant.needShowStatement ? "1" : "0";
    }
}
