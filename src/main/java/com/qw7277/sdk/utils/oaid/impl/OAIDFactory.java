package com.qw7277.sdk.utils.oaid.impl;

import android.content.Context;

import com.qw7277.sdk.utils.oaid.IOAID;

/**
 * Picks the OAID source for the device; DefaultImpl is the only one this SDK has.
 */
public class OAIDFactory {

    /**
     * The context is not used; each call builds a new DefaultImpl.
     */
    public static IOAID create(Context context) {
        return new DefaultImpl();
    }
}
