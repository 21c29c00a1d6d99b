/*
 * Wraps TurboAgent. init builds a TurboConfig from MetaInfo and activates the agent, the lifecycle
 * methods forward page resume and pause, and register reports a plain registration event. Only
 * successful purchases are sent; failed ones are dropped silently.
 */
package com.qw7277.sdk.report;

import android.app.Activity;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.utils.LogUtil;

public class KSReport implements ISDKReport {

    @Override
    public void init(Activity activity) {
        String appId = SDKConstant.metaInfo.getKsAppId();
        String appName = SDKConstant.metaInfo.getKsAppName();
        String appChannel = SDKConstant.metaInfo.getClientId();
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(activity)
                .setAppId(appId)
                .setAppName(appName)// 必填，填写项目名称 英文字符
                .setAppChannel(appChannel) //必填
                .setEnableDebug(true)
                .build();

        TurboAgent.init(config);
        TurboAgent.onAppActive();  ///必填请埋在启动页数据初始化之后
        LogUtil.d("初始化快手SDK");
    }

    @Override
    public void onResume(Activity activity) {
        TurboAgent.onPageResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        TurboAgent.onPagePause(activity);
    }

    @Override
    public void purchase(OrderInfo orderInfo, boolean isSuccess) {
        if (isSuccess){
            LogUtil.d("充值上报快手：" + orderInfo.toString());
            // Unlike GDTReport, the price goes through unscaled in yuan, so "6.00" is sent as 6.0;
            // a non-numeric price throws before anything is reported.
            double product_price = Double.parseDouble(orderInfo.getProduct_price());
            //开发者请将实际支付金额按照元的单位传递到Sdk，千万不要传递0或者“”空字符，否则会影响数据准确性
            TurboAgent.onOrderPayed(product_price);
        }
    }

    @Override
    public void register(String userID) {
        LogUtil.d("注册上报快手：" + userID);
        // The user id is only logged; TurboAgent receives no user identity.
        TurboAgent.onRegister();  //必填 注册成功之后埋的点
    }
}
