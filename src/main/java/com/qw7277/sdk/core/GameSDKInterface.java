/*
 * Contract of ten calls that GameSDKImp fulfils. Three of them, onActivityResult, onPause and
 * onResume, only work when the host activity forwards its own lifecycle callbacks to them.
 */
package com.qw7277.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;

/**
 * GameSDK 对外接口的实现约定
 */
public interface GameSDKInterface {

    void exit();

    void init(Activity activity, ISDKCallBack callback);

    void login();

    void logout();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void inputAddress();

    void pay(OrderInfo orderInfo);

    void submitRoleInfo(RoleInfo roleInfo);
}
