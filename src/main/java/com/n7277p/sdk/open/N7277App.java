/*
 * Application that lets SDKApp handle each lifecycle event first, then forwards creation,
 * base-context attach and configuration changes to the open-package N7277SDK singleton.
 */
package com.n7277p.sdk.open;

import android.content.Context;
import android.content.res.Configuration;

import com.qw7277.sdk.open.SDKApp;

/**
 * 游戏Application
 */
public class N7277App extends SDKApp {

    public N7277App() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        N7277SDK.getInstance().appCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The parent attach runs first, so this Application's base context is already set when the
        // SDK receives it.
        super.attachBaseContext(base);
        N7277SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        N7277SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }
}
