/*
 * Shows a ContainerDialog for the given page id and optional order, immediately and on the calling
 * thread. startFloat opens either the helper page or its online-service subpage.
 */
package com.qw7277.sdk.core;

import android.content.Context;

import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.open.OrderInfo;

public class PageController {
    public static void startPage(Context context, String pageId) {
        startPage(context, pageId, null);
    }

    public static void startPage(Context context, String pageId, OrderInfo orderInfo) {
        ContainerDialog dialog = new ContainerDialog(context, pageId, orderInfo);
        dialog.show();
    }

    public static void startFloat(Context context, boolean isOnline) {
        if (isOnline) {
            startPage(context, "helper/onlineService");
            return;
        }
        startPage(context, "helper");
    }
}
