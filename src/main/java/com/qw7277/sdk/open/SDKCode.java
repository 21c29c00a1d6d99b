/*
 * Result codes given to ISDKCallBack: 1 for success, 0 for failure.
 */
package com.qw7277.sdk.open;

/**
 * 提供给开发者的SDK内部返回码状态
 */
public class SDKCode {

    public static final int SUCCEED = 1;

    public static final int FAIL = 0;
}
