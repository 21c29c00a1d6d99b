package com.n7277p.sdk.open;

import java.util.HashMap;

/**
 * 游戏对SDK的状态回调接口
 */
public interface N7277SDKListener {

    /**
     * 通用结果回调
     *
     * @param code 状态码
     * @param msg  信息
     */
    void onResult(int code, String msg);

    /**
     * 初始化回调
     */
    void onInitResult(InitResult result);

    /**
     * 登录回调，包含 uid、username、token
     */
    void onLoginResult(HashMap<String, String> result);

    /**
     * 登出回调
     */
    void onLogout();

    /**
     * 退出回调
     */
    void onExitResult();
}
