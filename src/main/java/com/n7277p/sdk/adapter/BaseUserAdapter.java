/*
 * Forwards login, logout, role-data submission and exit to the channel SDK object in mChannelSdk.
 * That field starts null and is never set here, so a subclass must assign it before any of these
 * calls.
 */
package com.n7277p.sdk.adapter;

import android.app.Activity;

import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.N7277RoleInfo;

/**
 * 用户Adapter基类
 */
public class BaseUserAdapter {

    /**
     * Set by the subclass; every call below is passed to it.
     */
    protected BaseChannelSdk mChannelSdk;

    public BaseUserAdapter(Activity activity) {
    }

    public void login() {
        mChannelSdk.login();
    }

    public void logout() {
        mChannelSdk.logout();
    }

    public boolean submitExtraData(N7277RoleInfo roleInfo) {
        return mChannelSdk.submitExtraData(roleInfo);
    }

    public void exit() {
        mChannelSdk.exit();
    }
}
