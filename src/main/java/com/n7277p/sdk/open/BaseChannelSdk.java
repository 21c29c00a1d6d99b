package com.n7277p.sdk.open;

import android.app.Activity;

/**
 * 渠道SDK基类
 */
public abstract class BaseChannelSdk {

    /**
     * Static, so all subclasses share one slot. Nothing in this class assigns it.
     */
    protected static BaseChannelSdk instance;

    /**
     * 退出游戏
     */
    public abstract void exit();

    /**
     * SDK初始化
     */
    public abstract void initSDK(Activity activity, N7277Params params);

    /**
     * 注册SDK监听
     */
    public abstract void registerSDKListener();

    /**
     * SDK登陆
     */
    public abstract void login();

    /**
     * SDK登出
     */
    public abstract void logout();

    /**
     * 支付
     */
    public abstract void pay(N7277OrderInfo order);

    /**
     * 提交角色信息到渠道
     */
    public abstract boolean submitExtraData(N7277RoleInfo roleInfo);

    /**
     * Registers the listener first, then initializes the channel SDK.
     */
    public void init(Activity activity) {
        // Keep this before initSDK. A channel that reports its result from inside initSDK would
        // otherwise report before its listener is registered.
        registerSDKListener();
        // Each call passes a new N7277Params, which has no fields.
        initSDK(activity, new N7277Params());
    }
}
