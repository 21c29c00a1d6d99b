/*
 * Generic response envelope that Gson fills from JSON keys code, msg and data. There are no
 * setters; a missing code reads as 0 and a missing msg or data as null.
 */
package com.qw7277.sdk.mvp;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的通用结构：code、msg 和 data，data 的类型由子类决定
 */
public class BaseModel<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Typed by the subclass's argument, so Gson needs that subclass's full generic type to build
     * data.
     */
    public T getData() {
        return data;
    }
}
