/*
 * Holds keyboard input settings and, unlike the other models here, is not wrapped in BaseModel.
 * Gson fills each field from the JSON key of the same name, and the accessors only read and write
 * them.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;

public class KeyboardInfoModel {

    @SerializedName("callback")
    private String callback;
    /**
     * Both length limits arrive as strings, so a caller must parse them, for example with
     * Integer.parseInt, before comparing them with an input length, and must handle null or
     * non-numeric text.
     */
    @SerializedName("maxLength")
    private String maxLength;
    @SerializedName("minLength")
    private String minLength;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("type")
    private String type;
    @SerializedName("val")
    private String val;
    /**
     * Also a string rather than a boolean or enum, so callers compare its text.
     */
    @SerializedName("visibility")
    private String visibility;

    public String getCallback() {
        return callback;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getMinLength() {
        return minLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
