/*
 * Drives the channel-layer wrappers N7277User and N7277Pay through init, login, role submission,
 * payment, logout and exit against the local BackendServer. Every N7277SDKListener callback is
 * recorded as one string in a shared list. Each step pumps the main looper through waitFor until
 * its callback appears, so the list keeps the order in which callbacks arrived. The final
 * assertion compares the whole sequence, including the numeric codes passed to onResult. The
 * backend is stopped after each test.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.n7277p.channel.N7277Pay;
import com.n7277p.channel.N7277User;
import com.n7277p.sdk.open.InitResult;
import com.n7277p.sdk.open.N7277OrderInfo;
import com.n7277p.sdk.open.N7277RoleInfo;
import com.n7277p.sdk.open.N7277SDK;
import com.n7277p.sdk.open.N7277SDKListener;
import com.qw7277.sdk.dialog.ContainerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** A game on the channel layer gets each result code and result in order. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * waitFor conditions read this list while listener callbacks add to it, and a copy-on-write
     * list lets contains and toString iterate while entries are being added.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void channelGameGetsResultsInOrder() {
        Activity activity = Harness.gameActivity();
        // The listener is registered before N7277User is constructed because that constructor
        // starts init, which produces the first entries: "1", then "init".
        N7277SDK.getInstance().setSDKListener(new N7277SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(String.valueOf(code));
            }

            @Override
            public void onInitResult(InitResult result) {
                results.add("init");
            }

            @Override
            public void onLoginResult(HashMap<String, String> result) {
                // Login is recorded as uid/username/token so the wait below can match exactly the
                // three values in the JSON the page passes to loginSuccess.
                results.add(result.get("uid") + "/" + result.get("username") + "/" + result.get("token"));
            }

            @Override
            public void onLogout() {
                results.add("logout");
            }

            @Override
            public void onExitResult() {
                results.add("exit");
            }
        });

        N7277User user = new N7277User(activity);
        waitFor("init", () -> results.contains("init"));
        user.login();
        waitFor("login page", () -> Harness.pageView("wv_container") != null);
        ContainerDialog login = Harness.page("wv_container");
        // The calls follow the page script's order: pageFinish for the login page first, then
        // loginSuccess with the account JSON, both made through the js2java object.
        login.pageFinish("login");
        login.loginSuccess("{\"uid\":\"901\",\"username\":\"c901\",\"token\":\"tk901\"}");
        waitFor("login", () -> results.contains("901/c901/tk901"));

        N7277RoleInfo role = new N7277RoleInfo();
        role.setDataType("2");
        // Each remaining role field gets "1" through its String setter, so only the data type
        // carries a distinct value, "2", which the backend must receive as data_type.
        for (String field : new String[]{"ServerID", "ServerName", "RoleID", "RoleName", "PartyName", "RoleLevel", "VipLv", "Balance", "CreateTime", "UpdateTime", "Power"}) {
            set(role, field, "1");
        }
        // submitExtraData returns true at once, and the backend's answer arrives later as code "9"
        // in the list.
        assertTrue(user.submitExtraData(role));
        waitFor("role", () -> results.contains("9"));
        assertEquals("2", BackendServer.requests("/api/RoleLogUp").get(0).get("data_type"));

        N7277OrderInfo order = new N7277OrderInfo();
        order.setOrderID("g-77");
        order.setPrice("12.00");
        order.setBuyNum("2");
        order.setRatio("10");
        order.setVip("3");
        order.setCoinNum("40");
        // The order values are expected in the page's view data under other keys: orderID as
        // out_trade_no, price as product_price, buyNum as product_count, ratio as exchange_rate,
        // vip as role_vip and coinNum as role_balance.
        new N7277Pay(activity).pay(order);
        waitFor("pay page", () -> Harness.pageView("wv_container") != null);
        ContainerDialog pay = Harness.page("wv_container");
        pay.pageFinish("pay");
        // The page object answers viewInfo by loading a javascript: URL for the onView callback,
        // so the order data is read from that URL after URL-decoding.
        pay.publicString("viewInfo", "onView");
        String view = URLDecoder.decode(Harness.lastPageUrl("wv_container"), StandardCharsets.UTF_8);
        assertTrue(view, view.contains("\"out_trade_no\":\"g-77\"") && view.contains("\"product_price\":\"12.00\"")
                && view.contains("\"product_count\":\"2\"") && view.contains("\"exchange_rate\":\"10\"")
                && view.contains("\"role_vip\":\"3\"") && view.contains("\"role_balance\":\"40\""));
        // In the expected sequence, the "5" sits between the role's "9" and the logout entries.
        pay.close(1);

        user.logout();
        waitFor("logout", () -> results.contains("logout"));
        user.exit();
        // exit shows a confirm dialog, and clicking confirm adds "11" followed by "exit" to the
        // list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        System.out.println("[channel] " + results);
        // Comparing the full list catches missing, extra and reordered callbacks at once.
        assertEquals("[1, init, 3, 901/c901/tk901, 9, 5, logout, 11, exit]", results.toString());
    }

    /**
     * Calls the public method "set" + field that takes a String. A missing setter raises a
     * ReflectiveOperationException, which is rethrown as AssertionError so the test fails rather
     * than skipping the field.
     */
    private static void set(Object target, String field, String value) {
        try {
            target.getClass().getMethod("set" + field, String.class).invoke(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
