/*
 * Runs the whole demo game against the in-memory backend. After the game's init config arrives, it
 * taps the demo's buttons 0 to 4 in turn, waiting each time for the effect that tap should cause.
 * Those effects are a login page, a RoleLogUp request, a pay page, an OutLog request, and a dialog
 * with a confirm button. Where a web page opens, the test plays it by calling the dialog's page
 * methods and prints what it did. The backend is stopped in finally so its port and threads are
 * released even when a wait fails.
 */
package com.qw7277.sdk.demo;

import static com.qw7277.sdk.Harness.lastPageUrl;
import static com.qw7277.sdk.Harness.page;
import static com.qw7277.sdk.Harness.waitFor;

import android.view.ViewGroup;

import com.qw7277.sdk.Harness;
import com.qw7277.sdk.R;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.UserManager;
import com.qw7277.sdk.dialog.ContainerDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The README's start command: the example game under Robolectric with the stand-in backend up.
 * It plays the player (button taps) and the SDK's web pages (their js2java calls).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        BackendServer.start();
        try {
            DemoGameActivity game = Harness.openGame();
            waitFor("onInitFinish", () -> SDKConstant.gameConfig != null);

            tap(game, 0);
            waitFor("login page", () -> Harness.pageView("wv_container") != null);
            ContainerDialog login = page("wv_container");
            login.pageFinish("login");
            // The uid is 10000 plus the clock modulo 90000, giving five digits from 10000 to 99999
            // (a clock ending in 12345 gives 22345). The nanoTime suffix gives each run a distinct
            // token.
            String account = "{\"uid\":\"" + (10000 + System.currentTimeMillis() % 90000) + "\",\"username\":\"player\",\"token\":\"tk" + System.nanoTime() + "\"}";
            System.out.println("[page] loginSuccess(" + account + ")");
            // The account is stored in the page's local storage before loginSuccess, in the order
            // the page itself makes these calls.
            login.localStorageAccount(account);
            login.loginSuccess(account);
            waitFor("login", () -> UserManager.get().isLogin());

            tap(game, 1);
            waitFor("role report", () -> !BackendServer.requests("/api/RoleLogUp").isEmpty());
            Harness.idleFor(1000);

            tap(game, 2);
            waitFor("pay page", () -> Harness.pageView("wv_container") != null);
            ContainerDialog pay = page("wv_container");
            pay.pageFinish("pay");
            pay.publicString("viewInfo", "showOrder");
            System.out.println("[page] pay page opened with " + URLDecoder.decode(lastPageUrl("wv_container"), StandardCharsets.UTF_8));
            // A time-based order id keeps runs distinct. It is never marked paid, so the backend
            // answers its checks as unpaid.
            String orderId = "SO" + System.currentTimeMillis();
            pay.onEventPurchase(orderId);
            pay.onEventReport("{\"orderId\":\"" + orderId + "\",\"payment\":\"wechat\",\"money\":\"6.00\"}");
            System.out.println("[page] order " + orderId + " placed");
            pay.close(1);
            Harness.idleFor(100);

            tap(game, 3);
            waitFor("logout", () -> !BackendServer.requests("/api/OutLog").isEmpty());

            tap(game, 4);
            // Tap 4 is expected to show a dialog; its confirm button is clicked, and the clock
            // then advances 1.1 s before the game's finishing state is printed.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            Harness.idleFor(1100);
            System.out.println("[game] finished: " + game.isFinishing());
        } finally {
            BackendServer.stop();
        }
    }

    /**
     * The demo's buttons are the children of the first view under the content frame, and "button"
     * is their index. The 50 ms idle lets work posted by the click run.
     */
    private static void tap(DemoGameActivity game, int button) {
        ViewGroup buttons = (ViewGroup) game.findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(button).performClick();
        Harness.idleFor(50);
    }
}
