/*
 * Single-method callback interface that callers implement to hear that permission handling has
 * completed.
 */
package com.qw7277.sdk.interfaces;

public interface PermissionListener {

    /**
     * 获取完权限后回调
     */
    void onFinish();
}
