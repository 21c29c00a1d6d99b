package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.PageController;
import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.dialog.InputDialog;
import com.qw7277.sdk.dialog.LoadingDialog;
import com.qw7277.sdk.open.GameSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The page bridge (copy, toast, loading, keypad, pageFinish, close), the full-screen keyboard and appAuth results. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void pageBridgeCalls() {
        Activity activity = Harness.gameActivity();
        Harness.init(activity, new Harness.Recorder());
        PageController.startPage(activity, "helper");
        Harness.waitFor("page", () -> Harness.pageView("wv_container") != null);
        ContainerDialog page = Harness.page("wv_container");
        WebView webView = Harness.pageView("wv_container");

        assertEquals("Y", page.copyText("7277-gift"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("7277-gift", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制 \"7277-gift\" 到剪贴板", Harness.latestToast());
        assertEquals("N", page.toastApi(""));
        assertEquals("Y", page.toastApi("领取成功"));
        assertEquals("领取成功", Harness.latestToast());

        page.loadingHandler(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        page.loadingHandler(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.keypad("onKeyboard");
        webView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(Harness.lastPageUrl("wv_container").startsWith("javascript:onKeyboard("));

        SDKConstant.TRY_COUNT = 2;
        page.pageFinish("helper");
        assertEquals(0, SDKConstant.TRY_COUNT);

        // full-screen keyboard
        assertEquals("N", page.fullKeyBoard(""));
        page.fullKeyBoard("{\"callback\":\"onInput\",\"type\":\"number\",\"visibility\":\"N\",\"maxLength\":\"4\",\"placeholder\":\"验证码\",\"val\":\"12\"}");
        Harness.idleFor(10);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        EditText editText = input.findViewById(R.id.et_account);
        assertEquals("12", editText.getText().toString());
        assertEquals("验证码", editText.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, editText.getInputType());
        editText.setText("123456");
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals("onInput({\"content\":\"1234\"})", shadowOf(webView).getLastEvaluatedJavascript());
        page.fullKeyBoard("{\"callback\":\"onName\",\"type\":\"text\",\"visibility\":\"Y\"}");
        Harness.idleFor(10);
        input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_account)).setText("Tom \"7277\"");
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals("onName({\"content\":\"Tom \\\"7277\\\"\"})", shadowOf(webView).getLastEvaluatedJavascript());

        // appAuth: the app's result comes back to the page, as a string, for the right request code only
        Harness.installAppFor(activity, "box7277://auth?game=7277", "com.qw7277.gamebox");
        page.appAuth("box7277://auth?game=7277", "onAuth", "");
        assertEquals(SDKConstant.N7277_REQUST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent result = new Intent().putExtra("n7277BoxRep", "it's granted");
        GameSDK.getInstance().onActivityResult(12, Activity.RESULT_OK, result);
        assertFalse(shadowOf(webView).getLastEvaluatedJavascript().startsWith("onAuth"));
        GameSDK.getInstance().onActivityResult(SDKConstant.N7277_REQUST_CODE, Activity.RESULT_OK, result);
        assertEquals("onAuth(\"it\\u0027s granted\")", shadowOf(webView).getLastEvaluatedJavascript());

        page.close(0);
        assertFalse(page.isShowing());
    }
}
