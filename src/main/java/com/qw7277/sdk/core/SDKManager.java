/*
 * Public entry point the game calls on one shared instance. init validates meta-data and network,
 * starts activation, then loads the server config after a short delay. On success it marks the SDK
 * initialized, reports to the game callback, and runs the permission step and report SDK setup.
 * checkActive starts the host lookup that leads to channel checks, while login, pay,
 * submitRoleInfo and logout check initialization or login state and post UI work to the main
 * thread. The activity and callback stored by init are reused by later calls, so init must come
 * first.
 */
package com.qw7277.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.applog.game.GameReportHelper;
import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.dialog.ErrorDialog;
import com.qw7277.sdk.dialog.ExitDialog;
import com.qw7277.sdk.interfaces.ConfigInitListener;
import com.qw7277.sdk.interfaces.PermissionListener;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;
import com.qw7277.sdk.open.SDKApp;
import com.qw7277.sdk.open.SDKCode;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.SDKToast;

public class SDKManager {
    private Activity mActivity;
    private ISDKCallBack mCallBack;

    private boolean initSuccess = false;

    public static SDKManager get() {
        return SDKManagerHolder.INSTANCE;
    }

    private static final class SDKManagerHolder {
        static final SDKManager INSTANCE = new SDKManager();
    }

    private SDKManager() {

    }

    /*
    SDK初始化
     */
    public void init(final Activity activity, ISDKCallBack callBack) {
        // A second init after success only shows a toast. initSuccess is set only when the server
        // config loads, so a failed init can be retried.
        if (initSuccess) {
            SDKToast.showToast("请勿重复初始化");
            return;
        }
        // A rapid repeat call returns silently without calling onInitFinish.
        if (AndroidTools.isFastClick()) {
            return;
        }
        this.mActivity = activity;
        this.mCallBack = callBack;

        //设置全局监听对象
        UserManager.get().setLoginCallBack(callBack);

        //初始化上下文及异常捕获工具
        InitManager.get().initLocalConfig(activity);
        //读取本地配置
        MetaInfo metaInfo = SDKConstant.metaInfo;
        // 必须参数判断
        if (TextUtils.isEmpty(metaInfo.getQNGameId()) || TextUtils.isEmpty(metaInfo.getQNAppKey())) {
            // metaInfo must already be loaded by initMetaData. A missing game id or app key ends
            // init with FAIL and skips activation.
            callBack.onInitFinish(SDKCode.FAIL, "appId或appKey不能为空");
            return;
        }
        //检测网络
        if (!AndroidTools.isNetworkAvailable(activity)) {
            callBack.onInitFinish(SDKCode.FAIL, "网络异常，请检查网络");
            return;
        }

        // Activation runs on the application context and is not awaited, so the config request
        // below runs alongside it.
        InitManager.get().active(SDKApp.getContext());
        initServerConfig();
    }

    public void initServerConfig() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The config request starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadServerConfig();
            }
        }, 500);
    }

    private void loadServerConfig() {
        InitManager.get().initServerConfig(new ConfigInitListener() {
            @Override
            public void onSuccess() {
                // The flag is set before the callback, so a login call made from inside
                // onInitFinish passes the init check.
                initSuccess = true;
                mCallBack.onInitFinish(SDKCode.SUCCEED, "SDK初始化成功");
                InitManager.get().initPermission(mActivity, new PermissionListener() {
                    @Override
                    public void onFinish() {
                        // Marks the permission step done, then sets up reporting with the activity
                        // saved by init.
                        SDKConstant.isPermissionFinish = true;
                        InitManager.get().initReportSDK(mActivity);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // A failure shows an ErrorDialog on the init activity and leaves initSuccess
                // false.
                new ErrorDialog(mActivity, msg).show();
                mCallBack.onInitFinish(SDKCode.FAIL, "SDK初始化失败：" + msg);
            }

        });
    }

    public void checkActive(Context context, boolean noStatement) {
        String metaLog = AndroidTools.getMetaData(context, "debugLog");
        LogUtil.enable = "true".equals(metaLog);
        LogUtil.d("checkActive");

        // The host lookup is skipped only when a statement must be shown and noStatement is true.
        // Every other combination requires network.
        if (!SDKConstant.needShowStatement || !noStatement) {
            if (!AndroidTools.isNetworkAvailable(context)) {
                SDKToast.showToast("网络异常，请检查网络");
                return;
            }
            InitManager.get().initHost();
        }
    }

    //登录
    public void login() {
        if (!initSuccess) {
            SDKToast.showToast(MResource.getStringByName(SDKApp.getContext(), "string", "new7277_not_init"));
            return;
        }
        // The config value isLogin must be exactly "Y". Otherwise the server's message is shown
        // and login stops.
        String isLogin = SDKConstant.gameConfig.getIsLogin();
        if (!isLogin.equals("Y")) {
            SDKToast.showToast(SDKConstant.gameConfig.getNoLoginMsg());
            return;
        }
        // An existing session is logged out first, so login starts without one.
        if (UserManager.get().isLogin()) {
            UserManager.get().logout();
        }
        LogUtil.d("start login");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                UserManager.get().login();
            }
        });

    }

    //提交角色信息
    public void submitRoleInfo(final RoleInfo roleInfo) {
        LogUtil.d("submitRoleInfo:" + roleInfo.toString());
        if (!UserManager.get().isLogin()) {
            SDKToast.showToast(MResource.getStringByName(SDKApp.getContext(), "string", "new7277_not_login"));
            return;
        }
        ReportManager.get().reportRole(roleInfo, mCallBack);
        if (!TextUtils.isEmpty(SDKConstant.metaInfo.getTtAppId())) {
            // Extra events are sent only when a ttAppId is configured. data_type "2" reports role
            // creation, and "3" reports a level update with role_level parsed as an int. Other
            // types go only through ReportManager.
            switch (roleInfo.getData_type()) {
                case "2":
                    GameReportHelper.onEventCreateGameRole(roleInfo.getRole_id());
                    break;
                case "3":
                    GameReportHelper.onEventUpdateLevel(Integer.parseInt(roleInfo.getRole_level()));
                    break;
            }
        }

    }

    public void pay(final OrderInfo orderInfo) {
        LogUtil.d("pay:" + orderInfo.toString());
        //已登录时拉起支付页面
        if (!UserManager.get().isLogin()) {
            SDKToast.showToast(MResource.getStringByName(SDKApp.getContext(), "string", "new7277_not_login"));
            return;
        }

        // The pay page opens on the main thread with the activity saved by init, not a
        // caller-supplied context.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                PageController.startPage(mActivity, "pay", orderInfo);
            }
        });
    }

    public void logout() {
        LogUtil.d("logout");
        if (!UserManager.get().isLogin()) {
            return;
        }
        // The sign-out log is sent while the user is still logged in, before the session is
        // cleared and the game is told.
        ReportManager.get().reportOutLog();
        UserManager.get().logout();
        mCallBack.onLogout();
    }

    public void exit() {
        LogUtil.d("exit");
        // Uses the activity and game callback saved by init.
        final ExitDialog dialog = new ExitDialog(mActivity, mCallBack);
        dialog.show();
    }

    public Activity getActivity() {
        return mActivity;
    }
}
