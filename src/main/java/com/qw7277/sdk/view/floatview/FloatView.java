/*
 * Keeps one floating button per process, inflated into the activity's decor view and anchored at
 * the left-middle edge. The red-point flag lives on the singleton rather than on the view. A
 * showRedPoint call made while no button is on screen therefore appears the next time
 * showFloatView runs. A click reads and clears that flag, then opens the float page.
 */
package com.qw7277.sdk.view.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qw7277.sdk.core.PageController;
import com.qw7277.sdk.utils.MResource;

/**
 * 登录后显示在游戏界面上的悬浮球，点击打开帮助页面，有新消息时显示小红点
 */
public class FloatView {

    private View mFloatView;
    private View mRedPoint;
    /**
     * Survives closeFloatView, unlike the two view references.
     */
    private boolean mRedPointShown = false;

    private FloatView() {
    }

    public static FloatView getInstance() {
        return FloatViewHolder.INSTANCE;
    }

    public void showFloatView(final Activity activity) {
        // Stops a second button from being added while one is already attached.
        if (mFloatView != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // decorView is passed only for layout params (attachToRoot is false); the addView call
        // below does the attaching.
        mFloatView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "new7277_float_view"), decorView, false);
        mRedPoint = mFloatView.findViewById(MResource.getIdByName(activity, "id", "round_msg"));
        mRedPoint.setVisibility(mRedPointShown ? View.VISIBLE : View.GONE);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 有红点时打开在线客服页
                boolean isOnline = mRedPointShown;
                mRedPointShown = false;
                mRedPoint.setVisibility(View.GONE);
                PageController.startFloat(activity, isOnline);
            }
        });
        decorView.addView(mFloatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void closeFloatView(Activity activity) {
        // Calling close when nothing is shown does nothing.
        if (mFloatView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mFloatView.getParent();
        if (parent != null) {
            parent.removeView(mFloatView);
        }
        // Clearing both references lets showFloatView inflate a fresh button later.
        mFloatView = null;
        mRedPoint = null;
    }

    public void showRedPoint() {
        mRedPointShown = true;
        if (mRedPoint != null) {
            mRedPoint.setVisibility(View.VISIBLE);
        }
    }

    private static final class FloatViewHolder {
        static final FloatView INSTANCE = new FloatView();
    }
}
