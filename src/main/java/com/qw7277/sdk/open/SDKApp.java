/*
 * Application subclass that sets up the SDK once per process start in onCreate, in an order each
 * step depends on. The static context is stored first, so getContext works for the later steps and
 * returns null before onCreate runs. The statement flag is derived from metadata before HttpParams
 * reads it, and the activation check runs only after the parameters exist.
 */
package com.qw7277.sdk.open;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.InitManager;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.network.RequestManager;
import com.qw7277.sdk.utils.SPUtils;

public class SDKApp extends Application {

    private static Context mContext;

    public SDKApp() {
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public SDKApp(int i) {
    }

    public static Context getContext() {
        return mContext;
    }

    private void initWebView() {
        // Both setDataDirectorySuffix and getProcessName need API 28; the suffix gives each
        // process its own WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(getProcessName());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        SPUtils.getInstance().init(mContext);
        RequestManager.init(mContext);
        InitManager.get().initMetaData(mContext);
        // Only the exact string "true" turns the statement on.
        SDKConstant.needShowStatement = SDKConstant.metaInfo.getPermissionStatement().equals("true");
        InitManager.get().initChannelInfo(mContext);
        HttpParams.initParams(mContext);
        SDKManager.get().checkActive(mContext, true);
        initWebView();
    }
}
