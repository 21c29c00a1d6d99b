/*
 * Asks the user to confirm leaving. Cancel just closes the dialog. Confirm closes it, notifies the
 * supplied callback through onExit and then, after a delay, finishes the activity together with
 * the activities beneath it that share its affinity. The activity and callback are kept in fields
 * because the click handlers built in initDialog use them after the constructor returns.
 */
package com.qw7277.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.ViewUtils;

/**
 * 退出弹窗
 */
public class ExitDialog extends Dialog {

    private final Activity mActivity;
    /**
     * Must be non-null by the time confirm is tapped, since onExit is invoked on it directly.
     */
    private final ISDKCallBack mCallBack;

    public ExitDialog(final Activity activity, ISDKCallBack callBack) {
        super(activity, MResource.getStyleId(activity, "new7277_DialogStyle"));
        mActivity = activity;
        mCallBack = callBack;
        initDialog();
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        // 加载布局
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(mActivity).inflate(MResource.getIdByName(mActivity, "layout", "new7277_dialog_exit"), null);
        // 设置弹窗宽高
        setContentView(view, new LinearLayout.LayoutParams(ViewUtils.getDialogWidth(mActivity), ViewUtils.getDialogHeight(mActivity)));
        // 设置透明背景
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // 设置关闭按钮监听
        final View cancelView = view.findViewById(MResource.getIdByName(mActivity, "id", "btn_cancel"));
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final View confirmView = view.findViewById(MResource.getIdByName(mActivity, "id", "btn_confirm"));
        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 退出成功
                mCallBack.onExit();
                // 1秒后结束
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.finishAffinity();
                    }
                }, 1000);
            }
        });
    }
}
