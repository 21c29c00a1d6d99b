/*
 * Shows a full-screen dialog where the base address is typed in, filled in beforehand from the
 * "customUrl" preference. Pressing confirm passes the text to the listener, saves it under the
 * same key and closes the dialog.
 */
package com.qw7277.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.SPUtils;

/**
 * 地址设置弹框
 */
public class AddressDialog extends Dialog {
    private final Context mContext;

    /**
     * Style, layout and view ids are resolved by name through MResource, so those names must exist
     * in the app's resources.
     */
    public AddressDialog(Context context, AddressListener listener) {
        super(context, MResource.getStyleId(context, "new7277_DialogStyle"));
        mContext = context;
        // initDialog must run before setContentView, because Android rejects requestWindowFeature
        // once content has been added.
        initDialog();
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "new7277_dialog_address"), null);
        setContentView(view);
        // With cancel and outside touch both disabled, the confirm button is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 默认地址
        String customUrl = SPUtils.getInstance().getString("customUrl");
        EditText editAddress = view.findViewById(MResource.getIdByName(mContext, "id", "edit_content"));
        if (!TextUtils.isEmpty(customUrl)) {
            editAddress.setText(customUrl);
        }
        Button btnConfirm = view.findViewById(MResource.getIdByName(mContext, "id", "btn_confirm"));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = editAddress.getText().toString();
                // Empty input falls back to the current base address (https://cdn.<host>/), so the
                // default pages stay. That fallback is then saved, so it is prefilled the next time.
                if (TextUtils.isEmpty(url)) {
                    url = SDKUrls.getBaseHtml();
                }
                // The listener gets the address before it is stored; only then is the dialog
                // dismissed.
                listener.onConfirm(url);
                SPUtils.getInstance().setString("customUrl", url);
                dismiss();
            }
        });
    }

    /**
     * Hides the status bar and lays content beneath it, and on API 28 and up also into short-edge
     * display cutouts.
     */
    private void initDialog() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Receives the confirmed address: the typed text, or the fallback when the field was empty.
     */
    public interface AddressListener {
        void onConfirm(String address);
    }
}
