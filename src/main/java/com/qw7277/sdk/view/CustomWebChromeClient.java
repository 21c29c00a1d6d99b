/*
 * Sends each page's console messages to the SDK log under the "console " tag.
 */
package com.qw7277.sdk.view;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.qw7277.sdk.utils.LogUtil;

/**
 * 网页弹窗共用的 WebChromeClient，把页面控制台输出写入日志
 */
public class CustomWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtil.d("console ", consoleMessage.message());
        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }
}
