/*
 * Plain holder for the uid, username and token handed to the game after login; the setters store
 * values as given with no checks, and each field stays null until it is set.
 */
package com.qw7277.sdk.open;

/**
 * 登录成功后返回给游戏的账号信息
 */
public class LoginInfo {

    private String uid;

    private String username;

    private String token;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
