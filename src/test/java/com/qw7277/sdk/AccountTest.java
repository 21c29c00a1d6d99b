/*
 * Drives the public GameSDK calls through a whole account session under Robolectric, against the
 * local BackendServer and the Harness helpers. It checks the refusals before init and before
 * login, and that the login page bridge stores and returns the account. It also checks that the
 * role report reaches /api/RoleLogUp, that a refused report forces a logout, and that an explicit
 * logout sends /api/OutLog and removes the side bar.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.UserManager;
import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;
import com.qw7277.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Login, role report and logout, with the checks they make. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Stops the backend after each test so no server outlives it.
     */
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Fills every RoleInfo field with fixed test values, as an enter-game report.
     */
    private static RoleInfo role() {
        RoleInfo role = new RoleInfo();
        role.setData_type(RoleInfo.TYPE_ENTER_GAME);
        role.setServer_id("1");
        role.setServer_name("s1");
        role.setRole_id("r1");
        role.setRole_name("n1");
        role.setParty_name("p1");
        role.setRole_level("3");
        role.setRole_vip("0");
        role.setRole_balance("0");
        role.setCreate_time("1700000000");
        role.setUpdate_time("1700000000");
        return role;
    }

    @Test
    public void loginRoleReportAndLogout() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();

        // Before Harness.init the SDK refuses login and only shows a toast.
        GameSDK.getInstance().login();
        assertEquals("SDK未初始化", Harness.latestToast());

        Harness.init(activity, recorder);
        // nothing needs a login until there is one
        GameSDK.getInstance().submitRoleInfo(role());
        assertEquals("请先登录", Harness.latestToast());
        GameSDK.getInstance().pay(new OrderInfo());
        assertEquals("请先登录", Harness.latestToast());
        GameSDK.getInstance().logout();
        // Waits briefly so that a logout request, had one been sent, would reach the backend
        // before the check.
        Harness.idleFor(100);
        assertTrue(BackendServer.requests("/api/OutLog").isEmpty());

        // gameConfig is static and shared, so login is switched back on right after the refusal
        // check.
        SDKConstant.gameConfig.setIsLogin("N");
        GameSDK.getInstance().login();
        assertEquals("登录暂未开放", Harness.latestToast());
        SDKConstant.gameConfig.setIsLogin("Y");

        GameSDK.getInstance().login();
        waitFor("login page", () -> Harness.pageView("wv_container") != null);
        // The first page request carries ui=login as its query.
        assertEquals("ui=login", BackendServer.requests("/sdk/index.html").get(0).get("query"));
        ContainerDialog page = Harness.page("wv_container");
        page.pageFinish("login");
        String account = "{\"uid\":\"501\",\"username\":\"p501\",\"token\":\"tk501\"}";
        // Storing the account returns "Y" and adds it to the all_user entry in SPUtils.
        assertEquals("Y", page.localStorageAccount(account));
        assertTrue(SPUtils.getInstance().getString("all_user").contains("p501"));
        page.publicString("last", "onLast");
        // publicString("last", ...) answers by loading javascript:onLast(...) with the stored
        // account JSON.
        assertTrue(Harness.lastPageUrl("wv_container").startsWith("javascript:onLast({\"uid\":\"501\""));
        page.publicString("config", "onConfig");
        assertTrue(Harness.lastPageUrl("wv_container").contains("\"game_id\":\"7277\""));
        page.loginSuccess(account);
        // 1 is the recorded login result and 501 is the uid from the account JSON; the token
        // reaches the game unchanged.
        waitFor("login", () -> recorder.has("onLoginFinish(1, 501)"));
        assertEquals("tk501", recorder.loginInfo.getToken());
        assertNotNull(activity.findViewById(R.id.new7277_ic_side_bar));

        GameSDK.getInstance().submitRoleInfo(role());
        waitFor("role report", () -> recorder.has("onSubmitRoleFinish"));
        assertEquals("onSubmitRoleFinish(1, 上传角色成功)", recorder.events.get(recorder.events.size() - 1));
        // The role id set in role() is what the server received.
        assertEquals("r1", BackendServer.requests("/api/RoleLogUp").get(0).get("role_id"));

        // the server no longer accepts the login: its message logs the user out
        UserManager.get().getLoginInfo().setToken("");
        GameSDK.getInstance().submitRoleInfo(role());
        waitFor("role report refused", () -> recorder.has("onSubmitRoleFinish(0"));
        assertTrue(recorder.has("onLogout"));
        assertTrue(!UserManager.get().isLogin());

        // Logs in again as uid 502, then clears earlier events so that only this logout's
        // callbacks remain.
        Harness.login(recorder, "502");
        recorder.events.clear();
        GameSDK.getInstance().logout();
        // Two OutLog requests over the whole test, where the check near the top found none before
        // any login.
        waitFor("OutLog", () -> BackendServer.requests("/api/OutLog").size() == 2);
        assertEquals("[onLogout]", recorder.events.toString());
        // Logout also removes the side bar that login added.
        assertNull(activity.findViewById(R.id.new7277_ic_side_bar));
    }
}
