/*
 * User adapter that binds the shared N7277SDK singleton and initializes it with the constructing
 * activity.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.adapter.BaseUserAdapter;

/**
 * 用户登录
 */
public class N7277User extends BaseUserAdapter {

    public N7277User(Activity activity) {
        super(activity);
        mChannelSdk = N7277SDK.getInstance();
        mChannelSdk.init(activity);
    }

}
