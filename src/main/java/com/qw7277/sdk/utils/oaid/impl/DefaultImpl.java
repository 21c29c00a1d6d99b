/*
 * OAID source that always reports no support and answers doGet with an "Unsupported"
 * OAIDException; a null listener is ignored.
 */
package com.qw7277.sdk.utils.oaid.impl;

import com.qw7277.sdk.utils.oaid.IGetter;
import com.qw7277.sdk.utils.oaid.IOAID;
import com.qw7277.sdk.utils.oaid.OAIDException;

class DefaultImpl implements IOAID {

    @Override
    public boolean supported() {
        return false;
    }

    @Override
    public void doGet(IGetter listener) {
        if (listener == null) {
            return;
        }
        listener.onOAIDGetError(new OAIDException("Unsupported"));
    }
}
