/*
 * Initialises the GDTAction SDK from the shared SDKConstant.metaInfo and logs a START_APP action.
 * It then forwards purchases and registrations to ActionUtils, while resume and pause do nothing.
 * A purchase is sent whether or not it succeeded, with isSuccess passed through.
 */
package com.qw7277.sdk.report;

import android.app.Activity;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;
import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.LogUtil;

public class GDTReport implements ISDKReport {

    @Override
    public void init(Activity activity) {
        MetaInfo metaInfo = SDKConstant.metaInfo;
        // The client id from MetaInfo is passed as the last init argument, beside the fixed
        // channel type.
        GDTAction.init(activity, metaInfo.getGdtAppId(), metaInfo.getGdtSecretKey(), ChannelType.CHANNEL_TENCENT, metaInfo.getClientId());
        GDTAction.logAction("START_APP");
        LogUtil.d("初始化广点通SDK");
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void purchase(OrderInfo orderInfo, boolean isSuccess) {
        LogUtil.d("充值上报广点通：" + orderInfo.toString());
        // The price string is in yuan and is sent in fen: "6.00" becomes 600.0f. Rounding keeps
        // "19.99" at 1999 although the float product is just below it.
        float price = Float.parseFloat(orderInfo.getProduct_price()) * 100;
        int pay_amounts = Math.round(price);

        // A non-numeric product count makes Integer.parseInt throw before anything is sent; when
        // called through ReportDispatcher, that exception is caught per reporter.
        ActionUtils.onPurchase(orderInfo.getProduct_name(), orderInfo.getProduct_name(), orderInfo.getProduct_id(), Integer.parseInt(orderInfo.getProduct_count()),
                orderInfo.getPay_mode(), orderInfo.getCurrency_name(), pay_amounts, isSuccess);

        LogUtil.d("充值上报参数："+orderInfo.getCurrency_name()+" "+ orderInfo.getProduct_name()+" "+  orderInfo.getProduct_id() +" "+ orderInfo.getProduct_count() +" "+
                orderInfo.getPay_mode() +" ¥" + " "+ isSuccess + " "+pay_amounts);
    }

    @Override
    public void register(String userID) {
        LogUtil.d("注册上报广点通： " + userID);
        // The method is "phone" when userID is a 1 followed by ten digits, per
        // AndroidTools.isPhone, and "account" otherwise; success is always reported as true.
        ActionUtils.onRegister(AndroidTools.isPhone(userID) ? "phone" : "account", true);
    }

}
