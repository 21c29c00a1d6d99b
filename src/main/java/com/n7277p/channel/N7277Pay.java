/*
 * Payment adapter that points the inherited channel SDK field at the shared N7277SDK singleton.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.adapter.BasePayAdapter;

/**
 * 支付Adapter
 */
public class N7277Pay extends BasePayAdapter {

    public N7277Pay(Activity activity) {
        super(activity);
        mChannelSdk = N7277SDK.getInstance();
    }
}
