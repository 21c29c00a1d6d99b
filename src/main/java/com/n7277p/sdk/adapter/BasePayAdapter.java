package com.n7277p.sdk.adapter;

import android.app.Activity;

import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.N7277OrderInfo;

/**
 * 支付Adapter基类
 */
public class BasePayAdapter {

    /**
     * Set by the subclass; pay is passed to it.
     */
    protected BaseChannelSdk mChannelSdk;

    /**
     * The activity is not kept. mChannelSdk stays null until a subclass assigns it.
     */
    public BasePayAdapter(Activity activity) {
    }

    /**
     * Throws NullPointerException if the subclass never assigned mChannelSdk.
     */
    public void pay(N7277OrderInfo order) {
        mChannelSdk.pay(order);
    }
}
