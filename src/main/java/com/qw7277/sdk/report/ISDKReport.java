/*
 * Common contract for each third-party reporting SDK wrapper; ReportDispatcher fans lifecycle,
 * purchase and registration events out through it.
 */
package com.qw7277.sdk.report;

import android.app.Activity;

import com.qw7277.sdk.open.OrderInfo;

public interface ISDKReport {

    //初始化
    void init(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    //订单信息，是否成功
    void purchase(OrderInfo orderInfo, boolean isSuccess);


    void register(String userID);
}
