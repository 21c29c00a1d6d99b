package com.n7277p.sdk.open;

/**
 * SDK初始化参数
 */
public class N7277Params {
}
