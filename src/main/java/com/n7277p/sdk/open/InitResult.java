/*
 * Immutable holder for one init outcome flag, read back through getResult.
 */
package com.n7277p.sdk.open;

/**
 * SDK初始化结果
 */
public class InitResult {

    private final boolean result;

    public InitResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
