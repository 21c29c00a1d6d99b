/*
 * Single shared instance that forwards role, crash and sign-out reports to one LogPresenter it
 * owns.
 */
package com.qw7277.sdk.core;

import com.qw7277.sdk.mvp.presenter.LogPresenter;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.RoleInfo;

public class ReportManager {
    private static ReportManager INSTANCE;

    private final LogPresenter mLogPresenter = new LogPresenter();

    /**
     * Created lazily on the first call. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static ReportManager get() {
        if (INSTANCE == null) {
            synchronized (ReportManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReportManager();
                }
            }
        }
        return INSTANCE;
    }

    private ReportManager() {
    }

    public void reportRole(RoleInfo roleInfo, ISDKCallBack callBack) {
        mLogPresenter.reportRoleInfo(roleInfo, callBack);
    }

    public void reportCrash(String content) {
        mLogPresenter.reportErrorInfo(content);
    }

    public void reportRunLog() {

    }

    public void reportOutLog() {
        mLogPresenter.reportOutLog();
    }
}
