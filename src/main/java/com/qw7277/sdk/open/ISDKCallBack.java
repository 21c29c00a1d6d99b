package com.qw7277.sdk.open;

/**
 * 游戏对SDK的状态回调接口
 */
public interface ISDKCallBack {

    /**
     * SDK初始化回调
     *
     * @param code SDKCode中的状态码
     * @param msg  初始化信息
     */
    void onInitFinish(int code, String msg);

    /**
     * 登录回调
     *
     * @param code SDKCode中的状态码
     * @param info LoginInfo
     */
    void onLoginFinish(int code, LoginInfo info);

    /**
     * 登出回调
     */
    void onLogout();

    /**
     * 退出回调
     */
    void onExit();

    /**
     * 提交游戏角色信息回调
     *
     * @param code SDKCode中的状态码
     * @param msg  提交信息 msg
     */
    void onSubmitRoleFinish(int code, String msg);
}
