/*
 * Feeds the login page's WebViewClient two errors: one for a sub-resource, which is ignored, and
 * one for the main frame, which shows a single WebErrorDialog that no later dialog replaces. The
 * page URL is then made to fail at the backend. Each confirm retries, and after three retries the
 * dialog text changes and its confirm finishes the game activity.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.qw7277.sdk.dialog.WebErrorDialog;
import com.qw7277.sdk.open.GameSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

/**
 * A page whose image fails stays up; a page that fails shows one error dialog; a page that
 * can't be reached is offered again, and after 3 tries the game ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PageErrorTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void failedPageShowsOneErrorAndUnreachablePageIsRetriedThenTheGameEnds() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();
        Harness.init(activity, recorder);

        GameSDK.getInstance().login();
        waitFor("login page loaded", () -> Harness.pageView("wv_container") != null && Harness.lastPageUrl("wv_container") != null);
        WebView webView = Harness.pageView("wv_container");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A failed image request is not for the main frame, so the page stays.
        client.onReceivedError(webView, request(false), null);
        assertNotNull(Harness.pageView("wv_container"));
        client.onReceivedError(webView, request(true), null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof WebErrorDialog);
        // Eight seconds of looper time pass and the same dialog is still the latest, so only one
        // error dialog was shown.
        Harness.idleFor(8000);
        assertSame(error, ShadowDialog.getLatestDialog());
        error.dismiss();

        // From here every load of the SDK page fails, so each retry leads to a new error dialog.
        BackendServer.setFailing("/sdk/index.html", true);
        GameSDK.getInstance().login();
        for (int tries = 0; tries < 3; tries++) {
            waitFor("error dialog", () -> ShadowDialog.getLatestDialog() instanceof WebErrorDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        }
        // After three retries, the next dialog carries the end-of-game hint, and confirming it
        // finishes the activity.
        waitFor("last error dialog", () -> ShadowDialog.getLatestDialog() instanceof WebErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        WebErrorDialog last = (WebErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到网络异常\n请重新进入游戏", ((TextView) last.findViewById(R.id.tv_error_hint)).getText().toString());
        ((Button) last.findViewById(R.id.btn_confirm)).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a minimal WebResourceRequest in which mainFrame chooses between the page URL and an
     * image URL. The other members return fixed values.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(mainFrame ? "https://cdn.sdk-host.example/sdk/index.html" : "https://cdn.sdk-host.example/sdk/logo.png");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
