/*
 * Hosts a WebView in a non-cancelable dialog sized from the given width and height strings, and
 * loads the given URL. The page talks back through the js2java bridge. close dismisses the dialog,
 * openUrl hands a link to IntentUtils, and toastApi shows a message. publicString returns SDK
 * parameters or stored user JSON through a named JS callback, but only while the page's origin
 * still matches that of the first URL. Bridge methods that touch views post their work to the UI
 * thread.
 */
package com.qw7277.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.UserManager;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.IntentUtils;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.SDKToast;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.view.CustomWebChromeClient;

import java.util.Locale;
import java.util.Map;

/**
 * Web信息弹窗
 */
public class MessageDialog extends Dialog {

    private WebView mWebView;
    private Gson mGson = new Gson();
    private Activity mActivity;
    private String mOrigin;

    /**
     * context must be an Activity, because it is cast here and later used for runOnUiThread. width
     * and height are strings turned into pixels by AndroidTools.parseDimension, with the screen
     * width and height passed in as reference.
     */
    public MessageDialog(Context context, String url, String width, String height) {
        super(context, MResource.getStyleId(context, "new7277_DialogStyle"));
        mActivity = (Activity) context;
        // The origin of the first URL is fixed here, and publicString compares the page's current
        // origin against it.
        mOrigin = originOf(url);
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = AndroidTools.parseDimension(width, dMetrics.widthPixels);
        int heightPixels = AndroidTools.parseDimension(height, dMetrics.heightPixels);
        // 加载布局
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "layout", "new7277_dialog_message"), null);
        // 设置弹窗宽高
        setContentView(view, new LinearLayout.LayoutParams(widthPixels, heightPixels));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWebView = view.findViewById(MResource.getIdByName(context, "id", "wv_message"));
        // The WebView gets the same pixel size as the dialog content.
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, heightPixels));
        initWebView();
        // 显示消息
        mWebView.loadUrl(url);
        LogUtil.d("加载Url：" + url);
    }

    private void initWebView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes this object to page scripts as window.js2java. Only the methods marked
        // @JavascriptInterface can be called from JavaScript.
        mWebView.addJavascriptInterface(this, "js2java");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("onPageFinished:" + url);
            }
        };
        mWebView.setWebViewClient(client);
        CustomWebChromeClient webChromeClient = new CustomWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        webSettings.setSupportZoom(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setTextZoom(100);
        // Consuming every long press suppresses text selection and the context menu in the page.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        return scheme.toLowerCase(Locale.ROOT) + "://" + uri.getAuthority();
    }

    @JavascriptInterface
    public void close() {
        // Bridge methods are called on a WebView background thread, so the dismiss is posted to
        // the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @JavascriptInterface
    public String openUrl(final String url) {
        LogUtil.d("JS openUrl：", url);
        // Returns "Y" at once, before the runnable runs, so the result says nothing about whether
        // the link opened.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentUtils.openWeChat(mActivity, url);
            }
        });
        return "Y";
    }

    @JavascriptInterface
    public void publicString(final String type, final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getUrl is read inside the UI runnable because WebView methods belong to the UI
                // thread. A mismatch, or a null starting origin, only logs, and the page callback
                // is never called.
                String currentOrigin = originOf(mWebView.getUrl());
                if (mOrigin == null || !mOrigin.equals(currentOrigin)) {
                    LogUtil.d("publicString：", "type = " + type + ", origin = " + currentOrigin);
                    return;
                }
                String result = "";
                switch (type) {
                    case "config":
                        Map<String, String> paramMap = HttpParams.getAllParams();
                        paramMap.put("is_agreement", SDKConstant.needShowStatement ? "N" : "Y");
                        String notchValue = SPUtils.getInstance().getString("is_notch_screen");
                        // unSafeW is "30" only in landscape with the stored notch flag equal to
                        // "true". Portrait, or any other flag value, gives "0".
                        if (AndroidTools.isPortrait(mActivity) || !notchValue.equals("true")) {
                            paramMap.put("unSafeW", "0");
                        } else {
                            paramMap.put("unSafeW", "30");
                        }
                        result = mGson.toJson(paramMap);
                        break;
                    case "current":
                        result = "{}";
                        if (UserManager.get().getCurrentUser() != null) {
                            result = UserManager.get().getCurrentUser().getOriginalJson();
                        }
                        break;
                    case "last":
                        result = "{}";
                        if (UserManager.get().getLastUser() != null) {
                            result = UserManager.get().getLastUser().getOriginalJson();
                        }
                        break;
                    case "list":
                        if (!UserManager.get().getAllUser().isEmpty()) {
                            result = UserManager.get().getAllUserOriginalJson();
                        } else {
                            result = "[]";
                        }
                        break;
                }
                // The result is inserted unquoted into a javascript: URL. Example: type "current"
                // with no user and callback "onUser" loads javascript:onUser({}). An unknown type
                // leaves result empty, giving onUser().
                mWebView.loadUrl("javascript:" + callback + "(" + result + ")");
                LogUtil.d("publicString：", "type = " + type + ", callback = " + callback + ", result = " + result);
            }
        });
    }

    @JavascriptInterface
    public String toastApi(String msg) {
        // Returns "N" for a null or empty message, and "Y" after handing it to SDKToast. Unlike
        // the other bridge methods, it calls straight through without switching threads.
        if (TextUtils.isEmpty(msg)) {
            return "N";
        }
        SDKToast.showToast(msg);
        return "Y";
    }
}
