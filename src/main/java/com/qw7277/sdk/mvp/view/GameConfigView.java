package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;

/**
 * Reports the outcome of game initialisation, with either a notice or an error text.
 */
public interface GameConfigView extends BaseView {

    void initSuccess(String notice);

    void initFailed(String error);
}
