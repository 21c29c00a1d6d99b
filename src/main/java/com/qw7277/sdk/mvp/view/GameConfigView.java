package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;

/**
 * Reports the outcome of game initialisation, with either the decrypted response or an error text.
 */
public interface GameConfigView extends BaseView {

    void initSuccess(String result);

    void initFailed(String error);
}
