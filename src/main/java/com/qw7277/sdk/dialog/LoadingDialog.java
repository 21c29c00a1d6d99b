/*
 * Shows a square, non-cancelable loading indicator whose image spins while the dialog is up.
 * showDialog starts the rotation before showing, and dismissDialog stops it before dismissing.
 * Calling plain show or dismiss skips the animation handling.
 */
package com.qw7277.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw7277.sdk.utils.MResource;

public class LoadingDialog extends Dialog {

    private ImageView mIvProgress;

    public LoadingDialog(Context context) {
        super(context, MResource.getStyleId(context, "new7277_DialogStyle"));
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "new7277_dialog_loading"), null);
        // 设置弹窗宽高
        int size = (int) context.getResources().getDimension(MResource.getIdByName(context, "dimen", "qb_px_300"));
        setContentView(view, new LinearLayout.LayoutParams(size, size));
        // Neither back nor an outside touch closes it, so closing is left to dismissDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mIvProgress = view.findViewById(MResource.getIdByName(context, "id", "customProgressBar"));
    }

    /**
     * 显示
     */
    public void showDialog() {
        // A fresh animation is loaded on each call, so calling showDialog again restarts the spin
        // from the beginning.
        Animation animation = AnimationUtils.loadAnimation(getContext(), MResource.getIdByName(getContext(), "anim", "new7277_rotate_animation"));
        // 设置动画为无限循环
        animation.setRepeatCount(Animation.INFINITE);
        // 设置动画插值器（匀速旋转）
        animation.setInterpolator(new LinearInterpolator());
        // 启动动画
        mIvProgress.startAnimation(animation);
        show();
    }

    /**
     * 隐藏
     */
    public void dismissDialog() {
        // 停止动画
        mIvProgress.clearAnimation();
        dismiss();
    }
}
