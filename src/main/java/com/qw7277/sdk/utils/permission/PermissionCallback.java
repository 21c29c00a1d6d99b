/*
 * Receives the outcome of one permission request as three lists of permission names.
 */
package com.qw7277.sdk.utils.permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionCallback {

    void onComplete(List<String> granted, List<String> denied, List<String> permanentlyDenied);
}
