/*
 * Immutable carrier of the three onActivityResult arguments. GameSDKImp.onActivityResult posts one
 * through EventBus for every result it receives, without filtering by request code.
 */
package com.qw7277.sdk.bean;

import android.content.Intent;

/**
 * 游戏 Activity 的 onActivityResult，经 EventBus 转给网页弹窗
 */
public class ActivityResultEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent intentData;

    public ActivityResultEvent(int requestCode, int resultCode, Intent intentData) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intentData = intentData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the Intent as delivered; Android passes null here when the launched activity
     * returned no data.
     */
    public Intent getIntentData() {
        return intentData;
    }
}
