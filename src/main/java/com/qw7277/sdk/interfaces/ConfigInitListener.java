package com.qw7277.sdk.interfaces;

/**
 * Callback for SDK initialisation; exactly which of the two methods is invoked, and how often, is
 * decided by the caller.
 */
public interface ConfigInitListener {

    /**
     * 初始化Sdk成功
     */
    void onSuccess();

    /**
     * 初始化Sdk出错
     *
     * @param msg 错误信息
     */
    void onFailed(String msg);
}
