/*
 * Walks GameSDK.init through its failure paths and then success, using one Recorder whose events
 * are removed as they are checked. Crash capture is set up first, and the crash.log it writes is
 * uploaded to /api/BugLy by the next init that reaches the backend, then emptied. The 3.1 s sleeps
 * keep calls past the 3 s window in which init ignores repeat calls. The final success run checks
 * the loaded config, device activation, which report SDK started, and the repeat-init guard.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.dialog.ErrorDialog;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.utils.CrashUtil;
import com.qw7277.sdk.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import backend.BackendServer;

/** Init, and crash capture uploaded at the next init. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void initChecksThenLoadsConfigAndStartsReportSdks() throws Exception {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();

        // an uncaught exception is written to crash.log, then handed to the previous handler
        Thread.UncaughtExceptionHandler previous = (t, e) -> recorder.events.add("default handler");
        // The previous handler is installed before CrashUtil.init, so CrashUtil can hand the
        // exception on to it after logging.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashUtil.getInstance().init(activity);
        // Calling the handler directly, rather than throwing, keeps the test thread alive.
        CrashUtil.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(FileUtils.readFileData(activity, "crash.log").contains("boom"));
        assertEquals("default handler", recorder.events.remove(0));

        String appKey = SDKConstant.metaInfo.getQNAppKey();
        // An empty app key makes init report code 0 at once, before any network check. The key is
        // restored so later inits get past this check.
        SDKConstant.metaInfo.setQNAppKey("");
        GameSDK.getInstance().init(activity, recorder);
        assertEquals("onInitFinish(0, appId或appKey不能为空)", recorder.events.remove(0));
        SDKConstant.metaInfo.setQNAppKey(appKey);

        Thread.sleep(3100); // init ignores calls less than 3 s apart
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes init report the network error instead of contacting the
        // backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        GameSDK.getInstance().init(activity, recorder);
        assertEquals("onInitFinish(0, 网络异常，请检查网络)", recorder.events.remove(0));
        shadowOf(cm).setDefaultNetworkActive(true);
        // A connected Wi-Fi network is restored so the following inits reach the backend.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

        Thread.sleep(3100);
        BackendServer.setFailing("/api/AppInit", true);
        Harness.init(activity, recorder);
        // A failing AppInit gives code 0 with an HttpError message and shows an ErrorDialog, but
        // the crash upload still happened.
        assertTrue(recorder.events.remove(0).startsWith("onInitFinish(0, SDK初始化失败：HttpError"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        // the crash log went up with this init and is gone
        Map<String, String> bugly = BackendServer.requests("/api/BugLy").get(0);
        assertTrue(bugly.get("msg").contains("boom"));
        assertEquals("", FileUtils.readFileData(activity, "crash.log"));

        Thread.sleep(3100);
        BackendServer.setFailing("/api/AppInit", false);
        SDKConstant.metaInfo.setKsAppId("ks-7277");
        Harness.init(activity, recorder);
        assertEquals("onInitFinish(1, SDK初始化成功)", recorder.events.remove(0));
        // isLogin comes from the backend's AppInit answer.
        assertEquals("Y", SDKConstant.gameConfig.getIsLogin());
        waitFor("activation", () -> !BackendServer.requests("/api/DeviceActive").isEmpty());
        // only the report SDK with a configured id is started
        assertFalse(ShadowLog.getLogsForTag("TurboAgent").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GDTAction").isEmpty());

        // A repeat call right after success is answered only with a toast, and the game's callback
        // gets no event.
        GameSDK.getInstance().init(activity, recorder);
        assertEquals("请勿重复初始化", Harness.latestToast());
        assertTrue(recorder.events.isEmpty());
    }
}
