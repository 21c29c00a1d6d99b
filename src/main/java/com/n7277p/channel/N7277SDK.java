/*
 * Bridges the game framework to the GameSDK channel library: each override forwards its call to
 * GameSDK.getInstance(), first converting framework order and role objects into the library's
 * OrderInfo and RoleInfo. Results come back asynchronously through the single ISDKCallBack
 * registered in initSDK. That callback turns each event into a numbered onResult report and, where
 * one exists, a typed callback on the open-package N7277SDK singleton. The channel object itself
 * is created lazily by getInstance and kept in the inherited instance field.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.InitResult;
import com.n7277p.sdk.open.N7277Log;
import com.n7277p.sdk.open.N7277OrderInfo;
import com.n7277p.sdk.open.N7277Params;
import com.n7277p.sdk.open.N7277RoleInfo;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;
import com.qw7277.sdk.open.SDKCode;

import java.util.HashMap;

/**
 * SDK
 */
public class N7277SDK extends BaseChannelSdk {

    private static final String TAG = "New7277 SDK";

    /**
     * Creates the channel object on the first call and returns that same object on every later
     * call.
     */
    public static BaseChannelSdk getInstance() {
        if (instance == null) {
            instance = new N7277SDK();
        }
        return instance;
    }

    /**
     * 退出游戏方法
     */
    @Override
    public void exit() {
        GameSDK.getInstance().exit();
    }

    /**
     * SDK初始化
     *
     * @param activity
     * @param params
     */
    @Override
    public void initSDK(Activity activity, N7277Params params) {
        N7277Log.dLog(TAG, "initSDK();");

        // This callback is the only receiver in this class for init, login, logout, exit and
        // role-submit results, so those results reach the framework only after initSDK has run.
        GameSDK.getInstance().init(activity, new ISDKCallBack() {
            @Override
            public void onInitFinish(int result, String msg) {
                // Codes sent to onResult from this callback: 1/2 init success/failure, 3/4 login
                // success/failure, 5 logout, 9/10 role submit success/failure, 11 exit.
                if (result == SDKCode.SUCCEED) {
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(1, TAG + " init success");
                    InitResult initResult = new InitResult(false);
                    com.n7277p.sdk.open.N7277SDK.getInstance().onInitResult(initResult);
                } else {
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(2, TAG + " init failure");
                }
            }

            @Override
            public void onSubmitRoleFinish(int result, String msg) {
                if (result == SDKCode.SUCCEED) {
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(9, TAG + " submit role success");
                } else {
                    // Only the role-submit failure report carries the library's message text.
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(10, TAG + " submit role failed " + msg);
                }
            }

            @Override
            public void onLoginFinish(int result, final LoginInfo info) {
                if (result == SDKCode.SUCCEED) {
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(3, TAG + " login success");
                    // Anonymous HashMap subclass filled by an instance initializer, which is why
                    // info must be final. Values are copied straight from LoginInfo, so a null
                    // uid, username or token is passed on as a null value under its key.
                    HashMap<String, String> loginResult = new HashMap<String, String>() {
                        {
                            put("uid", info.getUid());
                            put("username", info.getUsername());
                            put("token", info.getToken());
                        }
                    };
                    com.n7277p.sdk.open.N7277SDK.getInstance().onLoginResult(loginResult);
                } else {
                    com.n7277p.sdk.open.N7277SDK.getInstance().onResult(4, TAG + " login fail");
                }
            }

            @Override
            public void onLogout() {
                // Logout and exit carry no result code, so both always report success before
                // forwarding the typed callback.
                com.n7277p.sdk.open.N7277SDK.getInstance().onResult(5, TAG + " logout success");
                com.n7277p.sdk.open.N7277SDK.getInstance().onLogout();
            }

            @Override
            public void onExit() {
                com.n7277p.sdk.open.N7277SDK.getInstance().onResult(11, TAG + " exit success");
                com.n7277p.sdk.open.N7277SDK.getInstance().onExitResult();
            }
        });

    }

    /**
     * 注册SDK监听
     */
    @Override
    public void registerSDKListener() {
    }

    /**
     * SDK登陆
     */
    @Override
    public void login() {
        N7277Log.wLog(TAG, "login start");
        GameSDK.getInstance().login();
    }

    /**
     * SDK登出
     */
    @Override
    public void logout() {
        GameSDK.getInstance().logout();
    }

    /**
     * 支付
     *
     * @param order
     */
    @Override
    public void pay(final N7277OrderInfo order) {
        // order.toString() runs before any copying, so a null order throws here and GameSDK is
        // never called.
        N7277Log.wLog("pay start", "原始参数：" + order.toString());
        OrderInfo paramsOrder = new OrderInfo();

        // Field-by-field copy into the library's naming: the order ID becomes out_trade_no,
        // getBuyNum feeds product_count, getRatio feeds exchange_rate and getCoinNum feeds
        // role_balance.
        paramsOrder.setOut_trade_no(order.getOrderID());
        paramsOrder.setProduct_id(order.getProductId());
        paramsOrder.setProduct_name(order.getProductName());
        paramsOrder.setProduct_desc(order.getProductDesc());
        paramsOrder.setProduct_price(order.getPrice());
        paramsOrder.setProduct_count(order.getBuyNum());
        paramsOrder.setExchange_rate(order.getRatio());
        paramsOrder.setCurrency_name(order.getCurrencyName());

        paramsOrder.setServer_id(order.getServerId());
        paramsOrder.setServer_name(order.getServerName());
        paramsOrder.setRole_id(order.getRoleId());
        paramsOrder.setRole_name(order.getRoleName());
        paramsOrder.setRole_level(order.getRoleLevel());
        paramsOrder.setRole_vip(order.getVip());
        paramsOrder.setRole_balance(order.getCoinNum());

        paramsOrder.setCall_back(order.getCallBack());
        paramsOrder.setAdd_time(order.getAddTime());

        GameSDK.getInstance().pay(paramsOrder);
    }

    /**
     * 提交角色信息到渠道
     *
     * @param roleInfo
     * @return
     */
    @Override
    public boolean submitExtraData(N7277RoleInfo roleInfo) {
        // roleInfo.toString() runs first, so a null roleInfo throws before any RoleInfo is built.
        N7277Log.wLog("submitExtraData()", roleInfo.toString());
        RoleInfo submitRoleInfo = new RoleInfo();
        submitRoleInfo.setServer_id(roleInfo.getServerID());
        submitRoleInfo.setServer_name(roleInfo.getServerName());
        submitRoleInfo.setRole_id(roleInfo.getRoleID());
        submitRoleInfo.setRole_name(roleInfo.getRoleName());
        submitRoleInfo.setParty_name(roleInfo.getPartyName());
        submitRoleInfo.setRole_level(roleInfo.getRoleLevel());
        submitRoleInfo.setRole_vip(roleInfo.getVipLv());
        submitRoleInfo.setRole_balance(roleInfo.getBalance());

        submitRoleInfo.setCreate_time(roleInfo.getCreateTime());
        submitRoleInfo.setUpdate_time(roleInfo.getUpdateTime());

        submitRoleInfo.setRole_power(roleInfo.getPower());

        // Only "1", "2" and "3" are copied; any other value leaves data_type unset on the
        // submitted RoleInfo. A null type throws NullPointerException, because a switch on a
        // String calls its hashCode.
        switch (roleInfo.getDataType()) {
            case "2":
                submitRoleInfo.setData_type("2");
                break;
            case "3":
                submitRoleInfo.setData_type("3");
                break;
            case "1":
                submitRoleInfo.setData_type("1");
                break;
        }

        GameSDK.getInstance().submitRoleInfo(submitRoleInfo);

        // Returns true as soon as the request is handed to GameSDK; the real outcome arrives later
        // as onResult 9 or 10 from the init callback.
        return true;
    }
}
