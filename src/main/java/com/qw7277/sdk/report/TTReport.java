/*
 * Wraps AppLog. init builds an InitConfig from MetaInfo, lets device-identifier collection follow
 * whether READ_PHONE_STATE is granted, and starts the SDK with automatic tracking. Resume and
 * pause forward to AppLog. purchase and register report through GameReportHelper, and register
 * also makes the user id AppLog's unique user id.
 */
package com.qw7277.sdk.report;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.LogUtil;

public class TTReport implements ISDKReport {

    private String TAG = "TTReport";

    @Override
    public void init(Activity activity) {
        MetaInfo metaInfo = SDKConstant.metaInfo;
        final InitConfig config = new InitConfig(metaInfo.getTtAppId(), metaInfo.getClientId());
        config.setUriConfig(0);
        config.setLogEnable(true);// 打开日志。方便Logcat过滤“AppLog”,release包出现之前建议一定调用
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
                // SDK log lines go to Logcat under a fixed tag, and the throwable is dropped.
                Log.d("巨量广告日志:", msg);
            }
        });//开启调试信息
        // The permission is checked only here at init, and all four identifier switches follow it
        // together.
        if (AndroidTools.hasReadPhonePermission(activity)) {
            config.setImeiEnable(true);                 // 是否允许采集设备标识相关信息。包括IMEI，MAC等
            config.setMacEnable(true);
            config.setAndroidIdEnabled(true);
            config.setIccIdEnabled(true);
        } else {
            config.setImeiEnable(false);                 // 是否允许采集设备标识相关信息。包括IMEI，MAC等
            config.setMacEnable(false);
            config.setAndroidIdEnabled(false);
            config.setIccIdEnabled(false);
        }
        config.setAutoTrackEnabled(true);   //是否开启自动采集开关
        config.setEnablePlay(true);
        config.setAbEnable(true);             // 开启AB测试
        config.setAutoStart(true);            // 初始化，开启自动采集；
        // Set before AppLog.init, so the init call starts with encryption and compression already
        // chosen.
        AppLog.setEncryptAndCompress(true); //设置传输是否压缩和加密
        AppLog.init(activity, config, activity);// 初始化sdk
        LogUtil.d("初始化头条SDK");
    }

    @Override
    public void onResume(Activity activity) {
        AppLog.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AppLog.onPause(activity);
    }

    @Override
    public void purchase(OrderInfo orderInfo, boolean isSuccess) {
        LogUtil.d(TAG, "充值上报头条：" + orderInfo.toString());

        double product_price = Double.parseDouble(orderInfo.getProduct_price());
        int pay_amounts;
        // The amount is in whole yuan: prices below 1 become 1 and others are truncated, so "0.5"
        // gives 1 and "6.99" gives 6.
        if (product_price < 1) {
            pay_amounts = 1;
        } else {
            pay_amounts = (int) product_price;
        }
        // A non-numeric price or count throws NumberFormatException here, before GameReportHelper
        // is called.
        int product_count = Integer.parseInt(orderInfo.getProduct_count());

        GameReportHelper.onEventPurchase(orderInfo.getCurrency_name()
                , orderInfo.getProduct_name()
                , orderInfo.getProduct_id()
                , product_count
                , orderInfo.getPay_mode()
                , "¥"
                , isSuccess
                , pay_amounts);

        LogUtil.d(TAG, "充值上报参数：" + orderInfo.getCurrency_name() + " " + orderInfo.getProduct_name() + " " + orderInfo.getProduct_id() + " " + product_count + " " +
                orderInfo.getPay_mode() + " ¥ " + isSuccess + " " + pay_amounts);

    }

    @Override
    public void register(String userID) {
        LogUtil.d(TAG, "注册上报头条： " + userID);
        String method = AndroidTools.isPhone(userID) ? "phone" : "account";
        GameReportHelper.onEventRegister(method, true);
        // Runs after the register event is sent, so that event is not tagged with this user id by
        // this call.
        AppLog.setUserUniqueID(userID);
    }

}
