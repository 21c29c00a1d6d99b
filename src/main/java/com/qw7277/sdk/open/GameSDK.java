/*
 * Public singleton facade whose methods each forward unchanged to one GameSDKImp instance, held
 * behind the GameSDKInterface type. The instance is created by the holder class on the first
 * getInstance call, and JVM class initialisation makes that creation thread-safe without locking.
 * Holding all state in the shared implementation means every caller in the process drives the same
 * SDK session.
 */
package com.qw7277.sdk.open;

import android.app.Activity;
import android.content.Intent;

import com.qw7277.sdk.core.GameSDKImp;
import com.qw7277.sdk.core.GameSDKInterface;

/**
 * SDK公共静态API入口类
 */
public class GameSDK {

    private final GameSDKInterface mGameSDK;

    private GameSDK() {
        mGameSDK = new GameSDKImp();
    }

    public static GameSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 退出游戏提示弹窗。
     */
    public void exit() {
        mGameSDK.exit();
    }

    /**
     * 游戏初始化完成后，调用此接口初始化sdk。
     */
    public void init(Activity activity, ISDKCallBack callback) {
        mGameSDK.init(activity, callback);
    }

    /**
     * 唤起SDK登录界面。
     */
    public void login() {
        mGameSDK.login();
    }

    /**
     * 注销当前的游戏账号。在游戏中退出当前的用户登录时调用此接口。
     */
    public void logout() {
        mGameSDK.logout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mGameSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * SDK生命周期管理接口，以便sdk对应相应的生命周期操作。
     */
    public void onPause(Activity activity) {
        mGameSDK.onPause(activity);
    }

    public void onResume(Activity activity) {
        mGameSDK.onResume(activity);
    }

    /**
     * 查询用户派送地址-地址功能。
     */
    public void showInputAddress() {
        // The public name differs from the forwarded inputAddress call.
        mGameSDK.inputAddress();
    }

    /**
     * 游戏充值
     */
    public void pay(OrderInfo orderInfo) {
        mGameSDK.pay(orderInfo);
    }

    /**
     * 上传角色数据，调用接口时时机：登录游戏、创建角色、角色升级。
     */
    public void submitRoleInfo(RoleInfo roleInfo) {
        mGameSDK.submitRoleInfo(roleInfo);
    }


    /**
     * Loaded only when getInstance first reads INSTANCE, which is what defers construction.
     */
    private static final class InstanceHolder {
        static final GameSDK INSTANCE = new GameSDK();
    }
}
