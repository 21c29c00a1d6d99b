/*
 * View callbacks receiving either the login info string or an error text.
 */
package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;

public interface LoginView extends BaseView {

    void loginSuccess(String loginInfo);

    void onFailed(String error);
}
