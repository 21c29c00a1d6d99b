/*
 * Immutable event; CmccLoginUtil posts it with null on every failure path and with the server's
 * login info on success.
 */
package com.qw7277.sdk.bean;

/**
 * 一键登录结果，loginInfo 为空表示失败
 */
public class CmccLoginEvent {

    private final String loginInfo;

    public CmccLoginEvent(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getLoginInfo() {
        return loginInfo;
    }
}
