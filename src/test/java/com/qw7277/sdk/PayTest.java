/*
 * Drives the SDK's pay flow under Robolectric against the in-memory backend. Harness sets up and
 * logs in a game activity, GameSDK.pay opens the "wv_container" page dialog, and the test then
 * plays the web page by calling that dialog's page-facing methods directly. A paid order should be
 * checked once and then reported to TurboAgent with its amount. An unpaid order should be checked
 * five times and then dropped without a report. The test also covers how the page routes links: a
 * missing app, an agreement page, and an installed app whose scheme the page listed.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.dialog.AgreementDialog;
import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.open.OrderInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** The pay page with the order, the order check, and the page's links. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void tearDown() {
        // BackendServer.stop also clears the paid orders and recorded requests, so nothing from
        // one test leaks into the next.
        BackendServer.stop();
    }

    private static OrderInfo order(String id) {
        OrderInfo order = new OrderInfo();
        order.setOut_trade_no(id);
        order.setProduct_id("gem60");
        order.setProduct_name("60钻石");
        order.setProduct_price("6.00");
        order.setProduct_count("1");
        return order;
    }

    private static ContainerDialog payPage(OrderInfo order) {
        GameSDK.getInstance().pay(order);
        // The test waits for the page view because the dialog may not exist yet when pay returns;
        // pageFinish("pay") then plays the page reporting that it has loaded.
        waitFor("pay page", () -> Harness.pageView("wv_container") != null);
        ContainerDialog page = Harness.page("wv_container");
        page.pageFinish("pay");
        return page;
    }

    /**
     * Counts CheckOrder requests by their decoded order_id. requests returns copies, so the count
     * is not disturbed by server threads recording new requests.
     */
    private static int checks(String orderId) {
        int count = 0;
        for (java.util.Map<String, String> request : BackendServer.requests("/api/CheckOrder")) {
            if (orderId.equals(request.get("order_id"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void paidOrderIsReportedAndUnpaidOneDroppedAfterFiveChecks() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();
        SDKConstant.metaInfo.setKsAppId("ks-7277");
        Harness.init(activity, recorder);
        Harness.login(recorder, "601");

        ContainerDialog page = payPage(order("cp-1"));
        page.publicString("viewInfo", "onView");
        // The javascript: call is URL-decoded so the order JSON handed to the page can be matched
        // as plain text.
        String view = URLDecoder.decode(Harness.lastPageUrl("wv_container"), StandardCharsets.UTF_8);
        assertTrue(view, view.startsWith("javascript:onView({\"out_trade_no\":\"cp-1\",\"product_id\":\"gem60\""));

        // The order is marked paid before it is reported, so the first CheckOrder is already
        // answered as paid and exactly one check is expected.
        BackendServer.markPaid("SO-1");
        page.onEventPurchase("SO-1");
        page.onEventReport("{\"orderId\":\"SO-1\",\"payment\":\"alipay\",\"money\":\"6.00\"}");
        // The money string "6.00" is expected in the log as 6.0, so it is read as a number before
        // being reported.
        waitFor("paid order reported", () -> ShadowLog.getLogsForTag("TurboAgent").toString().contains("onOrderPayed(6.0)"));
        assertEquals(1, checks("SO-1"));

        page.close(1);
        ContainerDialog second = payPage(order("cp-2"));
        second.onEventReport("{\"orderId\":\"SO-2\",\"payment\":\"wechat\",\"money\":\"30.00\"}");
        // Each round waits for the nth check and then advances the clock 5 s to let the next retry
        // come due. The counts go 1, 2, 3, 4, 5, and the extra 10 s below shows that no sixth
        // check follows.
        for (int i = 1; i <= 5; i++) {
            final int tries = i;
            waitFor("check " + tries, () -> checks("SO-2") == tries);
            Harness.idleFor(5000);
        }
        Harness.idleFor(10000);
        assertEquals(5, checks("SO-2"));
        assertTrue(!ShadowLog.getLogsForTag("TurboAgent").toString().contains("onOrderPayed(30.0)"));

        // the page hands links to IntentUtils
        second.payScheme("[\"weixin:\"]");
        // "weixin:" is in the page's scheme list but no app is installed for it, so the expected
        // outcome is a toast rather than a launch.
        second.openUrl("weixin://wap/pay?prepay=1");
        assertEquals("未安装微信", Harness.latestToast());
        // The agreement URL is expected to open an AgreementDialog instead of being followed.
        second.openUrl("https://cdn.sdk-host.example/sdkyhxy2.html");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        // a link in the page's scheme list opens its app and is not loaded in the page as well
        Harness.installAppFor(activity, "mqqapi://forward/pay?id=1", "com.tencent.mobileqq");
        second.payScheme("[\"mqqapi:\"]");
        second.openUrl("mqqapi://forward/pay?id=1");
        assertEquals("mqqapi://forward/pay?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse("mqqapi://forward/pay?id=1".equals(Harness.lastPageUrl("wv_container")));
    }
}
