/*
 * Shows the privacy policy or the user agreement in a full-screen WebView dialog sized by
 * ViewUtils. The constructor sets up the window and inflates the layout. initView then wires the
 * close button and the WebView, and initData picks the URL and title from the type code and loads
 * the page. initView must come before initData, which writes to the title view and WebView that
 * initView looks up.
 */
package com.qw7277.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.ViewUtils;

/**
 * 用户协议弹框
 */
public class AgreementDialog extends Dialog {
    private final Context mContext;
    private WebView mWebView;
    private TextView mTvTitle;
    /**
     * The default is the privacy policy, and it stays in effect for any type other than 1001 or
     * 1002.
     */
    private String mUrl = SDKUrls.getPrivacyAgreement();

    /**
     * type is 1001 for the privacy policy or 1002 for the user agreement.
     */
    public AgreementDialog(Context context, int type) {
        super(context, MResource.getStyleId(context, "new7277_DialogStyle"));
        mContext = context;
        initDialog();
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "new7277_dialog_agreement"), null);
        // The explicit layout params fix the dialog to ViewUtils' computed width and height
        // instead of the layout's own size.
        setContentView(view, new LinearLayout.LayoutParams(ViewUtils.getDialogWidth(context), ViewUtils.getDialogHeight(mContext)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initData(type);
    }

    private void initData(int type) {
        switch (type) {
            case 1001:
                mUrl = SDKUrls.getPrivacyAgreement();
                mTvTitle.setText("隐私政策");
                break;
            case 1002:
                mUrl = SDKUrls.getUserAgreement();
                mTvTitle.setText("用户协议");
                break;
            // Unknown types keep the default URL and leave the title as the layout sets it.
            default:
                break;
        }
        String param = "";
        // The query is added only when a company is configured. Each value is URL-encoded, for
        // example "?tl=T&gs=A%26B&cp=App".
        if (!TextUtils.isEmpty(SDKConstant.metaInfo.getCompany())) {
            String appName = AndroidTools.getAppName(mContext);
            param = String.format("?tl=%s&gs=%s&cp=%s", Uri.encode(SDKConstant.metaInfo.getTitle()), Uri.encode(SDKConstant.metaInfo.getCompany()), Uri.encode(appName));
        }
        LogUtil.d(mUrl + param);
        // When no company is configured, param stays empty and the bare URL is loaded.
        mWebView.loadUrl(mUrl + param);
    }

    private void initDialog() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView in the constructor, because Android throws if a window
        // feature is requested after content is set.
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

    private void initView() {
        mTvTitle = findViewById(MResource.getIdByName(mContext, "id", "tv_title"));
        ImageView ivClose = findViewById(MResource.getIdByName(mContext, "id", "iv_close"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mWebView = findViewById(MResource.getIdByName(mContext, "id", "webview"));
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // JavaScript is enabled and may open windows without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setNeedInitialFocus(false);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSaveFormData(false);
        // Fixes text at 100% so the system font-size setting does not rescale the page.
        mWebView.getSettings().setTextZoom(100);
        // Returning true consumes long presses, which blocks the WebView's default text selection
        // and context actions.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }
}
