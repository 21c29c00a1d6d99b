/*
 * Demo activity that builds a button column in code and drives the SDK. It calls init once per
 * onCreate, keeps the latest login from the callback, and uses it to build role and order data for
 * the submit and pay buttons. The callback clears the login on logout, and each SDK callback is
 * printed to logcat and standard output.
 */
package com.qw7277.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;

/**
 * 示例游戏：SplashActivity 之后打开的游戏主界面（Manifest 中的 GAME_ACTIVITY）。
 * 启动时初始化 SDK，按钮依次调用登录、上报角色、支付、登出、退出，并打印 SDK 的每个回调。
 */
public class DemoGameActivity extends Activity {

    private static final String TAG = "DemoGame";

    /**
     * Null before the first login callback and again after logout; role() reads it to choose the
     * role ID.
     */
    private LoginInfo mLoginInfo;

    private final ISDKCallBack mCallBack = new ISDKCallBack() {
        @Override
        public void onInitFinish(int code, String msg) {
            print("onInitFinish(" + code + ", " + msg + ")");
        }

        @Override
        public void onLoginFinish(int code, LoginInfo info) {
            // Stores the info before printing, so a later tap on submit or pay sees this login.
            mLoginInfo = info;
            print("onLoginFinish(" + code + ", uid=" + info.getUid() + ", username=" + info.getUsername() + ", token=" + info.getToken() + ")");
        }

        @Override
        public void onLogout() {
            // Clearing this makes later role and order data fall back to an empty role ID.
            mLoginInfo = null;
            print("onLogout()");
        }

        @Override
        public void onExit() {
            print("onExit()");
        }

        @Override
        public void onSubmitRoleFinish(int code, String msg) {
            print("onSubmitRoleFinish(" + code + ", " + msg + ")");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is built in code, so no layout resource is needed.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each button calls the SDK directly with no state check; pressing pay before login still
        // sends an order, with an empty role ID.
        addButton(layout, "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSDK.getInstance().login();
            }
        });
        addButton(layout, "进入游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSDK.getInstance().submitRoleInfo(role());
            }
        });
        addButton(layout, "充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSDK.getInstance().pay(order());
            }
        });
        addButton(layout, "注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSDK.getInstance().logout();
            }
        });
        addButton(layout, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSDK.getInstance().exit();
            }
        });
        // The view is set before init, so the SDK starts with this activity already showing its
        // buttons.
        setContentView(layout);
        // Called in every onCreate, so a recreated activity initializes the SDK again with the
        // same callback object.
        GameSDK.getInstance().init(this, mCallBack);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    // 当前账号的角色
    private RoleInfo role() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setData_type(RoleInfo.TYPE_ENTER_GAME);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("一区");
        // Role ID is "" before login; after a login with uid 42 it is "role_42".
        roleInfo.setRole_id(mLoginInfo == null ? "" : "role_" + mLoginInfo.getUid());
        roleInfo.setRole_name("勇者");
        roleInfo.setParty_name("无");
        roleInfo.setRole_level("10");
        roleInfo.setRole_vip("1");
        roleInfo.setRole_balance("0");
        // Integer division drops the milliseconds, giving whole seconds as text.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        roleInfo.setCreate_time(now);
        roleInfo.setUpdate_time(now);
        return roleInfo;
    }

    private OrderInfo order() {
        // A fresh role supplies server and role fields, so the order always matches what role()
        // would submit at that moment.
        RoleInfo roleInfo = role();
        OrderInfo orderInfo = new OrderInfo();
        // Order number is "demo" plus the current millisecond count, for example "demo1234".
        orderInfo.setOut_trade_no("demo" + System.currentTimeMillis());
        orderInfo.setProduct_id("gem60");
        orderInfo.setProduct_name("60钻石");
        orderInfo.setProduct_desc("60钻石");
        orderInfo.setProduct_price("6.00");
        orderInfo.setProduct_count("1");
        orderInfo.setExchange_rate("10");
        orderInfo.setCurrency_name("钻石");
        orderInfo.setServer_id(roleInfo.getServer_id());
        orderInfo.setServer_name(roleInfo.getServer_name());
        orderInfo.setRole_id(roleInfo.getRole_id());
        orderInfo.setRole_name(roleInfo.getRole_name());
        orderInfo.setRole_level(roleInfo.getRole_level());
        orderInfo.setRole_vip(roleInfo.getRole_vip());
        orderInfo.setRole_balance(roleInfo.getRole_balance());
        // The order's add time is the role's update time, so both carry the same seconds value.
        orderInfo.setAdd_time(roleInfo.getUpdate_time());
        return orderInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the SDK sees the activity already resumed.
        GameSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded after super.onPause, matching the order used in onResume.
        GameSDK.getInstance().onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whichever request code started it.
        GameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the same line to logcat and standard output, with a [game] prefix on the second.
     */
    private static void print(String line) {
        Log.i(TAG, line);
        System.out.println("[game] " + line);
    }
}
