/*
 * Hosts an SDK web page in a full-screen, non-cancelable dialog and exposes this object to the
 * page's script as "js2java". The page is chosen by a view id. Page script drives login, logout,
 * payment reporting, clipboard, downloads, app launches and the loading indicator through the
 * bridge methods, which mostly hop to the UI thread and answer "Y" or "N". Results go back to the
 * page as script built from callback names the page stored earlier, run from EventBus events, the
 * layout listener or activity results. initData uses the WebView and loading dialog that initView
 * creates, and onStop tears down the WebView, the EventBus registration and the download receiver.
 * A failed reachability test, a main-frame load error, or a login/pay page that never reports
 * pageFinish within eight seconds replaces this dialog with WebErrorDialog.
 */
package com.qw7277.sdk.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.qw7277.sdk.base.BaseDialog;
import com.qw7277.sdk.bean.ActivityResultEvent;
import com.qw7277.sdk.bean.CmccLoginEvent;
import com.qw7277.sdk.bean.LoginInputEvent;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.core.UserManager;
import com.qw7277.sdk.mvp.model.KeyboardInfoModel;
import com.qw7277.sdk.mvp.model.UserModel;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.report.ReportDispatcher;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.IntentUtils;
import com.qw7277.sdk.utils.LoadingDialogUtils;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.NetworkTester;
import com.qw7277.sdk.utils.NotchUtil;
import com.qw7277.sdk.utils.SDKToast;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.utils.download.DownloadQueueManager;
import com.qw7277.sdk.utils.download.DownloadReceiver;
import com.qw7277.sdk.view.CustomWebChromeClient;
import com.qw7277.sdk.view.floatview.FloatView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContainerDialog extends BaseDialog {
    private static final int REQ_INPUT_CODE = 1;
    private LoadingDialogUtils loadingDialog;
    private DownloadReceiver mReceiver;
    private WebView mWebView;
    /**
     * Name of the page function that receives text from InputDialog; fullKeyBoard empties it on
     * every call, then sets it from the request.
     */
    private String editCallback = "";
    /**
     * URL schemes sent by the page through payScheme; stays null until then and is handed to
     * IntentUtils.handleUrl for every routed URL.
     */
    private String[] schemeList;
    private String cmccLoginCallBack = "";
    /**
     * Page function that receives the keyboard height ratio from the layout listener; stays empty
     * until keypad is called.
     */
    private String softKeyCallBack = "";
    /**
     * Selects the page through the "?ui=" query, and is also the name of a global page function
     * called after each finished load.
     */
    private String mViewId = null;
    private final Gson mGson = new Gson();
    /**
     * Set only by a main-frame load error and never cleared, so a later onPageFinished will not
     * make the WebView visible.
     */
    private boolean mLoadError = false;
    /**
     * Set by the page's pageFinish call; the eight-second watchdog in initData reads it to decide
     * whether the load timed out.
     */
    private boolean mPageFinish = false;
    /**
     * Custom request code as sent by the page; null means the SDK default code is in use.
     * onActivityResult also echoes it to the callback.
     */
    private String appAuthRequestCode = null;
    private String appAuthCallBack = null;
    private OrderInfo mOrderInfo;
    private String mPayType;

    /**
     * Fills the screen and ignores back presses and outside touches, so the dialog closes only
     * through bridge calls, errors or dismissal from code.
     */
    public ContainerDialog(Context context, String viewId, OrderInfo orderInfo) {
        super(context);
        this.mViewId = viewId;
        this.mOrderInfo = orderInfo;
//        第一个参数是宽度，第二个参数是高度
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * errorType 1 comes from a main-frame load error, and 2 from a failed reachability test or the
     * load timeout. The container is dismissed at once, and the listener dismisses it again when
     * the error dialog closes.
     */
    private void showErrorDialog(int errorType) {
        LogUtil.d("showErrorDialog");
        WebErrorDialog dialog = new WebErrorDialog(mActivity, errorType, mViewId, mOrderInfo);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        dialog.show();
        dismiss();
    }

    @JavascriptInterface
    public void appAuth(String appUrl, String jsCallback, String requestCode) {
        LogUtil.d("JS downloadGameBox ", "appUrl = " + appUrl);
        int reqCode = SDKConstant.N7277_REQUST_CODE;
        if(!TextUtils.isEmpty(requestCode)) {
            appAuthRequestCode = requestCode;
            reqCode = Integer.parseInt(requestCode);
        }
        // An empty jsCallback keeps whatever callback an earlier appAuth call stored.
        if(!TextUtils.isEmpty(jsCallback)) {
            appAuthCallBack = jsCallback;
        }
        final int finalRequestCode = reqCode;
        final String finalAppUrl = appUrl;
        // The launched app's result comes back as an ActivityResultEvent, which onActivityResult
        // handles.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                IntentUtils.startAppResult(mActivity, finalAppUrl, finalRequestCode);
            }
        });
    }

    @JavascriptInterface
    public String authorize2phone(String callback) {
        LogUtil.d("JS authorize2phone");
        cmccLoginCallBack = callback;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                UserManager.get().loginByCmcc();
            }
        });

        return "Y";
    }

    @JavascriptInterface
    public boolean checkAppInstalled(String pkgName) {
        LogUtil.d("JS checkGameBoxInstalled ", "packageName = " + pkgName);
        // An empty package name falls back to a built-in default package.
        String packageName = TextUtils.isEmpty(pkgName) ? "com.qw7277.gamebox" : pkgName;
        return IntentUtils.isAppInstalled(mActivity, packageName);
    }

    @JavascriptInterface
    public String close(int type) {
        LogUtil.d("JS close", "" + type);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(type != 1 && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    destroyWebView();
                    dismiss();
                }
            }
        });
        return "Y";
    }

    @JavascriptInterface
    public String copyText(String text) {
        LogUtil.d("JS copyText", text);
        ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast text depends on whether the clipboard holds a clip after it is set.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        String msg = cm.hasPrimaryClip() ? "已复制 \"" + text + "\" 到剪贴板" : "没有字符需要复制";
        SDKToast.showToast(msg);

        return "Y";
    }

    /**
     * Blanks the page and clears its history, then detaches the WebView from its parent before
     * destroying it. The field is set to null, so a second call does nothing.
     */
    public void destroyWebView() {
        LogUtil.d("destroyWebView");
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @JavascriptInterface
    public String downloadGameBox(String url, String title, String message) {
        LogUtil.d("JS downloadGameBox ", "gameBoxUrl = " + url);
        // The completion receiver is registered once, on the first download, and unregistered in
        // onStop.
        if(mReceiver == null) {
            mReceiver = new DownloadReceiver();
            mActivity.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // An empty title or message is replaced by a string resource looked up by name.
        String pTitle = TextUtils.isEmpty(title) ? MResource.getStringByName(mActivity, "string", "new7277_game_box") : title;
        String pMessage = TextUtils.isEmpty(message) ? MResource.getStringByName(mActivity, "string", "new7277_downloading"): message;
        DownloadQueueManager.getInstance().addDownloadTask(url, pTitle, pMessage);

        return "Y";
    }

    @JavascriptInterface
    public String fullKeyBoard(String input) {
        LogUtil.d("JS fullKeyBoard", "拉起全屏键盘:" + input);
        // Cleared first so that an empty or incomplete request does not reuse the callback of an
        // earlier one.
        editCallback = "";
        if (TextUtils.isEmpty(input)) {
            return "N";
        } else {
            final KeyboardInfoModel keyboardInfo = mGson.fromJson(input, KeyboardInfoModel.class);

            editCallback = keyboardInfo.getCallback();
            // The input dialog opens only when both the type and the callback are present, yet "Y"
            // is returned either way; typed text comes back through inputEvent.
            if (!TextUtils.isEmpty(keyboardInfo.getType()) && !TextUtils.isEmpty(editCallback)) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new InputDialog(mActivity, keyboardInfo).show();
                    }
                });
            }

            return "Y";
        }
    }

    @Override
    public String getLayoutName() {
        return "new7277_dialog_container";
    }

    @Override
    public void initData() {
        // For example, view id "pay" gives the main SDK URL followed by "?ui=pay".
        final String webUrl = SDKUrls.getSdkMain() + "?ui=" + mViewId;
        LogUtil.d(webUrl);
        // The page is loaded only if the reachability test passes; otherwise the error dialog
        // replaces this one.
        NetworkTester.testHtml(mActivity, webUrl, new NetworkTester.HtmlCallback() {
            public void onFinish(boolean success) {
                if(success) {
                    mWebView.loadUrl(webUrl);
                    loadingDialog.showLoading();

                    // Login and pay views get an eight-second watchdog. It hides the loading
                    // indicator and, if pageFinish has not arrived while the dialog is still
                    // showing, switches to error type 2.
                    if (mViewId.equals("login") || mViewId.equals("pay")) {
                        loadingDialog.showLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();

                                if(!mPageFinish && isShowing()) showErrorDialog(2);
                            }
                        }, 8000L);
                    }
                } else {
                    showErrorDialog(2);
                }
            }
        });
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialogUtils(mActivity);

        // The isRegistered check prevents a second registration, which EventBus rejects by
        // throwing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mWebView = findViewById(MResource.getIdByName(mActivity, "id", "wv_container"));

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Makes every @JavascriptInterface method of this object callable from the page as
        // js2java.method(...).
        mWebView.addJavascriptInterface(this, "js2java");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Consuming long clicks stops the WebView's default long-press handling such as text
        // selection.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//html5的存储api
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(true);//支持缩放，默认为true,是下面那个的前提
        webSettings.setBuiltInZoomControls(true);//设置启用内置的缩放控件
        webSettings.setDatabaseEnabled(true);//开启数据库保存
        webSettings.setDatabasePath(mActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());//设置数据库存储路径
        webSettings.setGeolocationEnabled(true);//启用地理定位
        // Every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 不缓存文件
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        // Runs on every layout pass and reports the share of the screen the keyboard covers. With
        // a WebView 2000 px tall, a visible frame 1200 px tall and a 2400 px screen, the
        // difference is 800 and the ratio 0.333, which is sent as softKeyCallBack(0.33).
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your mWebView that area still visible.
                mWebView.getWindowVisibleDisplayFrame(r);

                Display display = getWindow().getWindowManager().getDefaultDisplay();
                int screenHeight = display.getHeight();

                int heightDifference = mWebView .getHeight() - (r.bottom - r.top);

                //calculatekeyboard height
                double keyboardHeightRatio = (double) heightDifference / screenHeight;

                mWebView.loadUrl("javascript:" + softKeyCallBack + "(" + new DecimalFormat("#0.00").format(keyboardHeightRatio) + ")");
            }
        });

        // Notch detection runs only until a result is stored, and only on API 23 or later, where
        // getRootWindowInsets exists. The "true"/"false" result is later read by publicString
        // "config".
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("is_notch_screen")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
                    boolean isNotchScreen = NotchUtil.IsNotchScreen(mActivity, insets);
                    SPUtils.getInstance().setString("is_notch_screen", isNotchScreen ? "true" : "false");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Subscribe
    public void inputEvent(LoginInputEvent event) {
        LogUtil.d("EventBus inputEvent");
        String content = "{\"content\":" + mGson.toJson(event.getInputContent()) + "}";

        String script = editCallback + "(" + content + ")";
        LogUtil.d(script);
        mWebView.evaluateJavascript(script, null);
    }

    @JavascriptInterface
    public String keypad(String callback) {
        LogUtil.d("JS keypad");
        softKeyCallBack = callback;
        return "Y";
    }

    @JavascriptInterface
    public String loadingHandler(int state) {
        LogUtil.d("JS loadingHandler");
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return "N";
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if(state == 1) {
                        loadingDialog.showLoading();
                    } else {
                        loadingDialog.dismissLoading();
                    }
                }
            });

            return "Y";
        }
    }

    @JavascriptInterface
    public String localStorageAccount(String data) {
        LogUtil.d("JS localStorageAccount ");
        if(TextUtils.isEmpty(data)) {
            return "N";
        } else {
            // The raw JSON is kept on the user so that publicString can later return it unchanged.
            UserModel.User info = mGson.fromJson(data, UserModel.User.class);
            info.setOriginalJson(data);

            UserManager.get().setLastUserLogout(info, false);
            return "Y";
        }
    }

    @JavascriptInterface
    public String loginSuccess(final String jsonStr) {
        LogUtil.i("JS loginSuccess");
        if (mActivity.isFinishing()) {
            return "N";
        } else if(TextUtils.isEmpty(jsonStr)){
            return "N";
        } else {
            mActivity.runOnUiThread(new Runnable() { public void run() { LoginInfo info = mGson.fromJson(jsonStr, LoginInfo.class);
                    UserManager.get().setLoginInfo(info);

                    destroyWebView();
                    dismiss();
                }
            });

            return "Y";
        }
    }

    @JavascriptInterface
    public String logout() {
        LogUtil.d("JS logout");
        // SDKManager logs out first; the WebView is destroyed and the dialog closed afterwards.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                SDKManager.get().logout();

                destroyWebView();
                dismiss();
            }
        });
        return "Y";
    }

    @Subscribe
    public void onActivityResult(ActivityResultEvent event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getIntentData();
        int targetCode = !TextUtils.isEmpty(appAuthRequestCode) ? Integer.parseInt(appAuthRequestCode) : SDKConstant.N7277_REQUST_CODE;
        if(data != null) {
            String resultStr = data.getStringExtra("n7277BoxRep");
            LogUtil.d("requestCode: " + requestCode + ", targetCode: " + targetCode + ", resultStr: " + resultStr);
            if(requestCode == targetCode && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(appAuthCallBack)) {
                // The default code gives cb("text"); a custom code, for example "5", gives cb('5',
                // "text"). Gson quotes and escapes the result string.
                String jsCall = String.format("%s(%s)", appAuthCallBack, mGson.toJson(resultStr));
                if(appAuthRequestCode != null) {
                    jsCall = String.format("%s('%s', %s)", appAuthCallBack, appAuthRequestCode, mGson.toJson(resultStr));
                }
                // Both values are cleared so that each appAuth request triggers its callback at
                // most once.
                appAuthRequestCode = null;
                appAuthCallBack = null;

                LogUtil.d(jsCall);
                final String finalJsCallBack = jsCall;
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mWebView.evaluateJavascript(finalJsCallBack, null);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onCmccLoginEvent(CmccLoginEvent event) {
        LogUtil.d("EventBus onCmccLoginEvent");
        String info = event.getLoginInfo();
        // The status is "N" for an empty or null result, and a null result is sent as "{}". For
        // example, success gives cb('Y', '{...}') with the login JSON inside single quotes.
        String status = "Y";
        if(TextUtils.isEmpty(info)) status = "N";
        if(info == null) info = "{}";

        String jsCall = String.format("javascript:%s('%s', '%s')", cmccLoginCallBack, status, info);
        LogUtil.d(jsCall);
        final String finalJsCall = jsCall;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mWebView.loadUrl(finalJsCall);
            }
        });
    }

    @JavascriptInterface
    public String onEventPayMent(String type) {
        LogUtil.d("JS onEventPayMent ", type);
        mPayType = type;
        mOrderInfo.setPay_mode(mPayType);
        ReportDispatcher.get().setOrderInfo(mOrderInfo);
        return "Y";
    }

    @JavascriptInterface
    public String onEventPurchase(String orderId) {
        LogUtil.d("JS onEventPurchase ", orderId);
        mOrderInfo.setServer_order_id(orderId);
        return "Y";
    }

    @JavascriptInterface
    public String onEventRegister(String type) {
        LogUtil.d("JS onEventRegister ", type);
        ReportDispatcher.get().onRegister(type);
        return "Y";
    }

    @JavascriptInterface
    public String onEventReport(String dataJson) {
        LogUtil.d("JS onEventReport ", dataJson);
        Map<String, String> dataMap = DataUtils.stringToMap(dataJson);
        if(dataMap.containsKey("orderId")) {
            mOrderInfo.setServer_order_id(dataMap.get("orderId"));
        }
        if(dataMap.containsKey("payment")) {
            mOrderInfo.setPay_mode(dataMap.get("payment"));
        }
        if(dataMap.containsKey("money")) {
            mOrderInfo.setProduct_price(dataMap.get("money"));
        }
        ReportDispatcher.get().setOrderInfo(mOrderInfo);
        return "Y";
    }

    @Override
    protected void onStop() {
        LogUtil.d("onStop");
        destroyWebView();

        // 取消EventBus事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (UserManager.get().isLogin()) {
            FloatView.getInstance().showFloatView(SDKManager.get().getActivity());
        }

        if(mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        super.onStop();
    }

    @JavascriptInterface
    public boolean openGameBox(String url) {
        LogUtil.d("JS checkGameBoxInstalled ", "authContent = " + url);
        if(TextUtils.isEmpty(url)) return false;

        try {
            IntentUtils.startGameBox(mActivity, url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public String openUrl(final String url) {
        LogUtil.d("JS openUrl：", url);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                IntentUtils.handleUrl(mActivity, schemeList, url, mWebView);
            }
        });

        return "Y";
    }

    @JavascriptInterface
    public String pageFinish(String message) {
        LogUtil.d("JS pageFinish", message);

        // Lets the watchdog in initData see that the page loaded, and resets the shared
        // SDKConstant.TRY_COUNT counter.
        mPageFinish = true;
        SDKConstant.TRY_COUNT = 0;

        loadingDialog.dismissLoading();

        return "Y";
    }

    @JavascriptInterface
    public String payScheme(final String data) {
        LogUtil.d("JS payScheme", data);
        // Expects a JSON array of strings, which replaces any earlier list.
        schemeList = mGson.fromJson(data, String[].class);
        return "Y";
    }

    @JavascriptInterface
    public void publicString(final String type, final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                String result = "";
                switch (type) {
                    case "config":
                        Map<String, String> map = HttpParams.getAllParams();
                        // 判断当前是否是竖屏还是横屏
                        String isNotchScreen = SPUtils.getInstance().getString("is_notch_screen");
                        // unSafeW is "30" only in landscape on a screen stored as notched, and "0"
                        // in every other case.
                        if(!AndroidTools.isPortrait(mActivity) && isNotchScreen.equals("true")) {
                            // 横屏且刘海屏时，给web侧留出unSafeW宽度
                            map.put("unSafeW", "30");
                        } else {
                            // 竖屏或横屏且非刘海屏，unSafeW为0
                            map.put("unSafeW", "0");
                        }

                        result = mGson.toJson(map);
                        break;
                    case "list":
                        if(UserManager.get().getAllUser().isEmpty()) {
                            // With no saved users the page receives an empty JSON array.
                            result = "[]";
                        } else {
                            result = UserManager.get().getAllUserOriginalJson();
                        }
                        break;
                    case "last":
                        result = "{}";
                        if(UserManager.get().getLastUser() != null) {
                            UserModel.User user = UserManager.get().getLastUser();
                            result = user.getOriginalJson();
                        }
                        break;
                    case "current":
                        result = "{}";
                        if(UserManager.get().getCurrentUser() != null) {
                            UserModel.User currentUser = UserManager.get().getCurrentUser();
                            result = currentUser.getOriginalJson();
                        }
                        break;
                    case "viewInfo":
                        result = "{}";
                        if(mOrderInfo != null) {
                            // The order JSON is URL-encoded, so the page must decode it before
                            // parsing.
                            result = URLEncoder.encode(mGson.toJson(mOrderInfo));
                        }
                        break;
                }

                mWebView.loadUrl("javascript:" + callback + "(" + result + ")");

                LogUtil.d("publicString：", "type = " + type + ", callback = " + callback + ", result = " + result);
            }
        });
    }

    @JavascriptInterface
    public String toastApi(String message) {
        LogUtil.d("JS toastApi", message);
        // An empty message shows nothing and answers "N".
        if(TextUtils.isEmpty(message)) {
            return "N";
        } else {
            SDKToast.showToast(message);
            return "Y";
        }
    }

    class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            LogUtil.d("onPageFinished ", url);

            if(!mLoadError) {
                mWebView.setVisibility(View.VISIBLE);
                SDKConstant.ERROR_COUNT = 0;
            }

            if (url.contains(mViewId)) {
                loadingDialog.dismissLoading();
            }

            if(mViewId != null) mWebView.loadUrl("javascript:" + mViewId + "()");
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            LogUtil.d("onReceivedError");
            // 这里是发生错误时触发的；图片等子资源出错时页面本身仍可用
            if (!webResourceRequest.isForMainFrame()) return;
            // Marks the load as failed so that later onPageFinished calls keep the WebView hidden.
            mLoadError = true;

            showErrorDialog(1);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Cancels the request on any certificate error instead of proceeding; this handler
            // shows no error dialog.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            LogUtil.d("shouldOverrideUrlLoading", "load url: " + url);
            if (view != null && !TextUtils.isEmpty(url)) {
                IntentUtils.handleUrl(mActivity, schemeList, url, mWebView);
            }
            return true;
        }
    }

}
