/*
 * Immutable holder for one input string, fixed at construction and read through getInputContent.
 */
package com.qw7277.sdk.bean;

/**
 * 全屏键盘输入的内容
 */
public class LoginInputEvent {

    private final String inputContent;

    public LoginInputEvent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getInputContent() {
        return inputContent;
    }
}
