/*
 * Runs carrier one-tap login: init stores a Context, and login asks OneKeyLogin for a token with
 * it. An empty or missing token ends at once with a null CmccLoginEvent; otherwise a new
 * LoginPresenter exchanges the token with the server, and its success or failure is posted as a
 * CmccLoginEvent. Callers get the outcome only through EventBus, so init must come before login
 * and a subscriber must be registered to see the result.
 */
package com.qw7277.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.qw7277.sdk.bean.CmccLoginEvent;
import com.qw7277.sdk.mvp.presenter.LoginPresenter;
import com.qw7277.sdk.mvp.view.LoginView;
import com.qw7277.sdk.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import operator.onekey.OneKeyLogin;

/**
 * 运营商一键登录：取得运营商 token 后到服务器换取账号信息，结果通过 CmccLoginEvent 发给网页弹窗
 */
public class CmccLoginUtil {

    /**
     * Null until init is called; login passes it straight to OneKeyLogin.getInstance.
     */
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public void login() {
        OneKeyLogin.getInstance(mContext).getToken(new OneKeyLogin.TokenListener() {
            @Override
            public void onResult(String token) {
                // TextUtils.isEmpty is true for both null and "", so either ends the attempt here.
                if (TextUtils.isEmpty(token)) {
                    LogUtil.d("一键登录未取得token");
                    EventBus.getDefault().post(new CmccLoginEvent(null));
                    return;
                }
                // A fresh presenter and view are made for each token, so no state is shared
                // between login attempts.
                new LoginPresenter(new LoginView() {
                    @Override
                    public void loginSuccess(String loginInfo) {
                        EventBus.getDefault().post(new CmccLoginEvent(loginInfo));
                    }

                    @Override
                    public void onFailed(String error) {
                        // Error text is logged only; the event carries null, the same as for a
                        // missing token.
                        LogUtil.d("一键登录失败：" + error);
                        EventBus.getDefault().post(new CmccLoginEvent(null));
                    }
                }).cmccLogin(token);
            }
        });
    }
}
