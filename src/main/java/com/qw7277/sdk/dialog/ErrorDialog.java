/*
 * Shows an error prompt with the caller's message and a single button that only dismisses it.
 * Nothing is reported back to the caller, so any follow-up has to be triggered elsewhere.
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

import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.ViewUtils;

/**
 * 错误提示弹窗
 */
public class ErrorDialog extends Dialog {

    public ErrorDialog(final Activity activity, String msg) {
        super(activity, MResource.getStyleId(activity, "new7277_DialogStyle"));
        // 加载布局
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "layout", "new7277_dialog_error"), null);
        // 设置弹窗宽高
        setContentView(view, new LinearLayout.LayoutParams(ViewUtils.getDialogWidth(getContext()), ViewUtils.getDialogHeight(getContext())));
        // 设置透明背景
        Window window = getWindow();
        // getWindow can return null, so the transparent background is applied only when a window
        // exists. With it, the layout's own background is all that shows around the content.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tvHint = view.findViewById(MResource.getIdByName(getContext(), "id", "tv_error_hint"));
        Button btnConfirm = view.findViewById(MResource.getIdByName(getContext(), "id", "btn_confirm"));
        tvHint.setText(msg);
        // The button label is set in code, overriding whatever text the layout gives it.
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
