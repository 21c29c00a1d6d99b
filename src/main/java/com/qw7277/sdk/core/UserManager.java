/*
 * Keeps the SDK's signed-in state in one lazily created instance: the current user, the login info
 * from the login flow, and the host activity and callback. Users are stored as one Gson JSON list
 * under the preference key "all_user", newest first, and saveUser, setLastUserLogout, getLastUser
 * and getAllUser all read or rewrite that one string. setLoginCallBack must run before login,
 * setLoginInfo or any method that shows UI, because it supplies both the activity and the
 * callback. After setLoginInfo, a message check can repeat on the main thread every 15 seconds
 * until logout stops it.
 */
package com.qw7277.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.dialog.MessageDialog;
import com.qw7277.sdk.mvp.model.MessageModel;
import com.qw7277.sdk.mvp.model.UserModel;
import com.qw7277.sdk.mvp.presenter.MessagePresenter;
import com.qw7277.sdk.mvp.view.MessageView;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.open.SDKCode;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.SDKToast;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.view.floatview.FloatView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户对象管理类
 */
public class UserManager {

    private final Gson mGson = new Gson();
    private UserModel.User mUser;
    private LoginInfo mLoginInfo;
    /**
     * Set only by setLoginCallBack, and used for pages, dialogs and the float view, so it stays
     * null until that call.
     */
    private Activity mContext;
    /**
     * Must be set before setLoginInfo runs, which calls it straight away.
     */
    private ISDKCallBack mCallBack;

    private UserManager() {
    }

    /**
     * The holder class is initialized on the first call, and the JVM makes that initialization
     * thread-safe without locking.
     */
    public static UserManager get() {
        return UserManagerHolder.INSTANCE;
    }

    // 定时查询有无消息
    private MessagePresenter mMessagePresenter;
    /**
     * Bound to the main looper, so each poll and the UI it opens run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in stopRequestMessage can find and cancel
     * whatever is pending.
     */
    private final Runnable mMessageRunnable = new Runnable() {
        @Override
        public void run() {
            startRequestMessage();
        }
    };

    /**
     * 触发请求消息
     */
    private void startRequestMessage() {
        LogUtil.d("startRequestMessage");
        // The presenter is built once and then reused for every later poll, including polls after
        // an account switch.
        if (mMessagePresenter == null) {
            mMessagePresenter = new MessagePresenter(new MessageView() {
                @Override
                public void hasMessage(MessageModel.Message message) {
                    LogUtil.d("hasMessage");
                    // Type "1" only puts a red point on the float view, type "2" opens a dialog
                    // sized by the message, and any other type is ignored.
                    switch (message.getType()) {
                        case "1":
                            FloatView.getInstance().showRedPoint();
                            break;
                        case "2":
                            // 强提醒
                            new MessageDialog(mContext,
                                    message.getUrl(),
                                    message.getWidth(),
                                    message.getHeight()).show();
                            break;
                    }
                }

                @Override
                public void noMessage() {
                    LogUtil.d("noMessage");
                }
            });
        }
        mMessagePresenter.checkMessage();
        // Reschedules itself 15 * 1000 = 15000 ms later, so polling keeps going until the pending
        // post is removed.
        mHandler.postDelayed(mMessageRunnable, 15 * 1000);
    }

    /**
     * 停止消息请求
     */
    private void stopRequestMessage() {
        // Removing the queued runnable ends the chain, since each run is what schedules the next
        // one.
        LogUtil.d("stopRequestMessage");
        // 关闭消息请求
        mHandler.removeCallbacks(mMessageRunnable);
    }

    /**
     * 退出
     */
    public void exitApp() {
        // Clears only the current user; mLoginInfo and any polling are left as they are, so
        // isLogin still returns true afterwards.
        mUser = null;
        FloatView.getInstance().closeFloatView(mContext);
    }

    /**
     * 获取所有存储过的用户信息
     */
    public CopyOnWriteArrayList<UserModel.User> getAllUser(){
        // Each call decodes a fresh list from preferences, so changes to it last only if written
        // back, as saveUser does.
        CopyOnWriteArrayList<UserModel.User> list = new CopyOnWriteArrayList<>();
        String users = SPUtils.getInstance().getString( "all_user");
        if (TextUtils.isEmpty(users)) {
            return list;
        }
        Type type = new TypeToken<CopyOnWriteArrayList<UserModel.User>>(){}.getType();
        return mGson.fromJson(users, type);
    }

    public String getAllUserOriginalJson() {
        String users = SPUtils.getInstance().getString("all_user");
        if (TextUtils.isEmpty(users)) {
            // When nothing is stored this returns the literal "{}"; otherwise it returns a JSON
            // array of each user's stored original JSON, in stored order.
            return "{}";
        }
        Type type = new TypeToken<List<UserModel.User>>(){}.getType();
        List<UserModel.User> list = mGson.fromJson(users, type);
        JSONArray jsonArray = new JSONArray();
        for (UserModel.User user : list) {
            try {
                jsonArray.put(new JSONObject(user.getOriginalJson()));
            } catch (JSONException e) {
                // One user whose original JSON does not parse makes the whole call fail with an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return jsonArray.toString();
    }

    /**
     * 获取当前用户信息
     */
    public UserModel.User getCurrentUser() {
        return mUser;
    }

    /**
     * 获取最近登入用户
     */
    public UserModel.User getLastUser() {
        List<UserModel.User> all = getAllUser();
        if (!all.isEmpty()) {
            // Index 0 is the most recently saved user, because saveUser inserts at the front.
            return all.get(0);
        }
        return null;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    /**
     * 用户是否已登入
     */
    public boolean isLogin() {
        // Login state follows mLoginInfo, not mUser, so saveUser alone does not make this true.
        return mLoginInfo != null;
    }

    /**
     * 用户登入
     */
    public void login() {
        PageController.startPage(mContext, "login");
    }

    /**
     * 中国移动登入
     */
    public void loginByCmcc() {
        CmccLoginUtil helper = new CmccLoginUtil();
        helper.init(mContext);
        helper.login();
    }

    /**
     * 注销
     */
    public void logout() {
        // Must run before mUser is cleared: it writes logout "Y" into the stored entry and,
        // through saveUser, sets mUser again for a moment.
        setLastUserLogout(mUser, true);
        // 关闭原登陆帐号的消息请求
        stopRequestMessage();
        mUser = null;
        mLoginInfo = null;
        SDKToast.showToast("切换账号成功");
        FloatView.getInstance().closeFloatView(mContext);
    }

    /**
     * 存储用户信息
     * @param user 用户信息
     */
    public void saveUser(UserModel.User user) {
        // Also becomes the current user; an existing login info object is updated in place with
        // the uid, name and token.
        mUser = user;
        if (mLoginInfo != null) {
            // 给LoginInfo赋值
            mLoginInfo.setUid(user.getUid());
            mLoginInfo.setUsername(user.getUsername());
            mLoginInfo.setToken(user.getToken());
        }
        CopyOnWriteArrayList<UserModel.User> allUser = getAllUser();
        if (!allUser.isEmpty()) {
            // 移除相同的用户数据
            for (UserModel.User model : allUser) {
                // Entries with a null uid are never removed. Removing inside the loop works
                // because the CopyOnWriteArrayList iterator walks a snapshot.
                if (model.getUid() != null && model.getUid().equals(user.getUid())) {
                    allUser.remove(model);
                }
            }
            LogUtil.d("saveUser", user.toString());
            // Example: stored [A(uid 1), B(uid 2)], saving B' with uid 2 gives [B', A].
            allUser.add(0, user);
        } else {
            allUser.add(user);
        }
        SPUtils.getInstance().setString("all_user", mGson.toJson(allUser));
    }

    /**
     * 设置最近用户状态
     * @param logout 是否已注销
     */
    public void setLastUserLogout(UserModel.User user, boolean logout) {
        if (user == null) {
            return;
        }
        // The flag goes into both the model and its original JSON, so getAllUserOriginalJson
        // reports it as well.
        user.setLogout(logout ? "Y" : "N");
        String originJson = user.getOriginalJson();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(originJson);
            jsonObject.put("logout", logout ? "Y" : "N");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        user.setOriginalJson(jsonObject.toString());
        // saveUser makes this user current and moves it to the front of the stored list.
        saveUser(user);
    }

    /**
     * 设置登录回调函数callBack
     */
    public void setLoginCallBack(ISDKCallBack callBack) {
        mCallBack = callBack;
        // mContext is refreshed only here, taken from the SDK's current activity.
        mContext = SDKManager.get().getActivity();
    }

    /**
     * 登录通讯回调
     */
    public void setLoginInfo(LoginInfo info) {
        mLoginInfo = info;
        // The callback hears of success before polling starts and before the float view is shown.
        mCallBack.onLoginFinish(SDKCode.SUCCEED, info);
        // 开启消息请求
        if (SDKConstant.gameConfig.getIsManKf() != null &&
                SDKConstant.gameConfig.getIsManKf().equals("Y")) {
            // Polling starts only when the game config's isManKf value is exactly "Y"; null or any
            // other value skips it.
            startRequestMessage();
        }
        FloatView.getInstance().showFloatView(mContext);
    }


    private static final class UserManagerHolder {
        static final UserManager INSTANCE = new UserManager();
    }
}
