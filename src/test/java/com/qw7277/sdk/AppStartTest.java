/*
 * Checks app start-up under Robolectric: the application class and stored meta-data, and the
 * splash layout. It also covers how the client id is chosen from the APK, and how the host look-up
 * and backup domains set the URLs that later page loads use. The host test runs its own
 * BackendServer and stops it in finally.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.n7277p.sdk.open.N7277App;
import com.qw7277.sdk.activity.SplashActivity;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.InitManager;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;

/** App start (meta-data, client id, host look-up, pages from a backup domain) and the splash opening with its layout. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensWithItsLayout() {
        // Robolectric creates the application before the test body runs, so start-up work has
        // already happened here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof N7277App);
        assertTrue(SPUtils.getInstance().getString("meta_info").contains("\"QNGameId\":\"7277\""));
        assertTrue(SDKConstant.needShowStatement);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View image = splash.findViewById(R.id.iv_health_game);
        assertNotNull(image);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    /**
     * Writes a stub APK with one empty entry and the given zip comment, points the app's sourceDir
     * at it and reruns initChannelInfo, so each call sees only that file.
     */
    private static String clientIdFrom(Application app, String zipComment, String entry) throws Exception {
        File apk = new File(app.getCacheDir(), "channel.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
            zip.setComment(zipComment);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        InitManager.get().initChannelInfo(app);
        return SDKConstant.metaInfo.getClientId();
    }

    @Test
    public void clientIdComesFromTheFirstSourceThatHasOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The part of the comment before the dash wins over the sid_ entry name, so "123-abc"
        // gives 123.
        assertEquals("123", clientIdFrom(app, "123-abc", "META-INF/sid_456"));
        // With no comment, the id is read from the entry name META-INF/sid_456.
        assertEquals("456", clientIdFrom(app, null, "META-INF/sid_456"));
        // A comment without a dash is used whole, and classes.dex supplies no id.
        assertEquals("789", clientIdFrom(app, "789", "classes.dex"));
        // A stored channel_id takes priority over both APK sources, and it stays in SPUtils
        // afterwards.
        SPUtils.getInstance().setString("channel_id", "55");
        assertEquals("55", clientIdFrom(app, "123-abc", "META-INF/sid_456"));
    }

    @Test
    public void hostLookUpSetsHostAndClockElseBackupDomainsAreTried() {
        BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SDKUrls.setHost("stale.example");
            // A stale host and a large offset make it visible that the look-up replaced both.
            SDKConstant.TIMESTAMP_OFFSET = 999;
            SDKManager.get().checkActive(app, false);
            waitFor("host", () -> SDKUrls.getApiInit().equals("https://api.sdk-host.example/api/AppInit"));
            // The offset now follows the backend's clock and is under 5 in absolute value.
            assertTrue(Math.abs(SDKConstant.TIMESTAMP_OFFSET) < 5);

            // Failing every path from / makes the host look-up fail, so the backup domain list is
            // tried.
            BackendServer.setFailing("/", true);
            SDKUrls.setHost("stale.example");
            SDKManager.get().checkActive(app, false);
            waitFor("backup domain", () -> SDKUrls.getApiInit().equals("https://api.sdk-primary.example/api/AppInit"));
            // Page URLs move to the cdn subdomain of the backup domain that was chosen.
            assertEquals("https://cdn.sdk-primary.example/sdk/index.html", SDKUrls.getSdkMain());

            Harness.init(Harness.gameActivity(), new Harness.Recorder());
            GameSDK.getInstance().login();
            waitFor("login page", () -> !BackendServer.requests("/sdk/index.html").isEmpty());
            // The login page request carries that cdn host.
            assertEquals("cdn.sdk-primary.example", BackendServer.requests("/sdk/index.html").get(0).get("host"));
            waitFor("login page loaded", () -> Harness.pageView("wv_container") != null && Harness.lastPageUrl("wv_container") != null);
        } finally {
            BackendServer.stop();
        }
    }
}
