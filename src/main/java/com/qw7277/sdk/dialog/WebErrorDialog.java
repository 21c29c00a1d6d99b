/*
 * Shows a network error prompt that either reopens a page or quits, driven by two static counters
 * in SDKConstant. Below the limit, confirming increments the counter chosen by the type and
 * reopens the page through PageController with the stored view id and order. Once either counter
 * reaches 3, the text and button change to an exit prompt. Confirming then finishes the activity
 * and the activities below it that share its affinity.
 */
package com.qw7277.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.PageController;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.ViewUtils;

/**
 * 网页错误弹窗
 */
public class WebErrorDialog extends Dialog {

    private final Activity mActivity;
    private final int mType;
    private final String mViewId;
    private final OrderInfo mOrderInfo;

    public WebErrorDialog(Activity activity, int type, String viewId, OrderInfo orderInfo) {
        super(activity, MResource.getStyleId(activity, "new7277_DialogStyle"));
        mActivity = activity;
        mType = type;
        mViewId = viewId;
        mOrderInfo = orderInfo;
        initDialog();
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        // 加载布局
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(mActivity).inflate(MResource.getIdByName(mActivity, "layout", "new7277_dialog_web_error"), null);
        // 设置弹窗宽高
        setContentView(view, new LinearLayout.LayoutParams(ViewUtils.getDialogWidth(mActivity), ViewUtils.getDialogHeight(mActivity)));
        // 设置透明背景
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tvHint = view.findViewById(MResource.getIdByName(mActivity, "id", "tv_error_hint"));
        Button btnConfirm = view.findViewById(MResource.getIdByName(mActivity, "id", "btn_confirm"));
        // 判断是否达到错误上限
        if (SDKConstant.ERROR_COUNT >= 3 || SDKConstant.TRY_COUNT >= 3) {
            tvHint.setText("检测到网络异常\n请重新进入游戏");
            btnConfirm.setText("退出");
        }
        // 设置确认按钮监听
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (SDKConstant.ERROR_COUNT >= 3 || SDKConstant.TRY_COUNT >= 3) {
                    // 退出游戏
                    mActivity.finishAffinity();
                    return;
                }
                // Type 1 counts errors and type 2 counts retries; any other type increments
                // neither. The increment comes after the limit check. So with TRY_COUNT at 2, a
                // type-2 click still reopens the page and leaves the count at 3, and the next
                // dialog offers only exit.
                switch (mType) {
                    case 1:
                        SDKConstant.ERROR_COUNT += 1;
                        break;
                    case 2:
                        SDKConstant.TRY_COUNT += 1;
                        break;
                }
                PageController.startPage(mActivity, mViewId, mOrderInfo);
            }
        });
    }
}
