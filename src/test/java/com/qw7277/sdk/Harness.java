package com.qw7277.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.qw7277.sdk.activity.PermissionStatementActivity;
import com.qw7277.sdk.activity.SplashActivity;
import com.qw7277.sdk.demo.DemoGameActivity;
import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.LoginInfo;
import com.qw7277.sdk.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way a player and the SDK's web pages would, under Robolectric's paused main looper.
 */
public final class Harness {

    private Harness() {
    }

    /** Runs the main looper, advancing its clock with real time, until the condition holds (15 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The timeout runs on the wall clock, since idleFor moves only the looper's virtual clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling runs posted main-thread work; the sleep gives work off the main thread, such
            // as backend calls, real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game's callback: each call is kept as a line such as "onInitFinish(1, ...)". */
    public static class Recorder implements ISDKCallBack {
        /**
         * Callbacks can append while has() iterates; the copy-on-write list allows both.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();
        public LoginInfo loginInfo;

        @Override
        public void onInitFinish(int code, String msg) {
            events.add("onInitFinish(" + code + ", " + msg + ")");
        }

        @Override
        public void onLoginFinish(int code, LoginInfo info) {
            loginInfo = info;
            events.add("onLoginFinish(" + code + ", " + info.getUid() + ")");
        }

        @Override
        public void onLogout() {
            events.add("onLogout");
        }

        @Override
        public void onExit() {
            events.add("onExit");
        }

        @Override
        public void onSubmitRoleFinish(int code, String msg) {
            events.add("onSubmitRoleFinish(" + code + ", " + msg + ")");
        }

        /**
         * Prefix match, so a test can wait for "onInitFinish" without knowing the message.
         */
        public boolean has(String prefix) {
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Robolectric's device has no ANDROID_ID; a real one always has. */
    private static void setAndroidId() {
        // A fixed value keeps anything derived from the device id the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** A game activity that has agreed to the statement, with the backend up. */
    public static Activity gameActivity() {
        // The backend must be up before the SDK makes its first request.
        BackendServer.start();
        setAndroidId();
        // Marks the permission statement as already agreed, so it is not shown.
        SPUtils.getInstance().setBoolean("agree_permission", true);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** GameSDK.init as a game calls it, waiting for the answer. */
    public static void init(Activity activity, Recorder recorder) {
        GameSDK.getInstance().init(activity, recorder);
        // Returns on any onInitFinish, whether it succeeded or failed.
        waitFor("onInitFinish", () -> recorder.has("onInitFinish"));
    }

    /** Opens the login page and answers it as the page does on a successful login. */
    public static void login(Recorder recorder, String uid) {
        GameSDK.getInstance().login();
        waitFor("login page", () -> pageView("wv_container") != null);
        ContainerDialog page = page("wv_container");
        page.pageFinish("login");
        // The uid sets the rest: uid "701" gives username "player701" and token "tk701". The wait
        // below needs code 1 with that uid.
        page.loginSuccess("{\"uid\":\"" + uid + "\",\"username\":\"player" + uid + "\",\"token\":\"tk" + uid + "\"}");
        waitFor("onLoginFinish", () -> recorder.has("onLoginFinish(1, " + uid + ")"));
    }

    public static String latestToast() {
        // A toast shows only after the looper has run the post that makes it.
        idleFor(10);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Splash fades, the statement is agreed to, and the game activity the splash starts is opened. */
    public static DemoGameActivity openGame() {
        setAndroidId();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles long enough for the splash to start its next activity.
        idleFor(3500);
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Without agreement, the splash starts the statement for a result. Clicking sure and
        // passing RESULT_OK back makes the splash start the game.
        if (PermissionStatementActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity statement = Robolectric.buildActivity(PermissionStatementActivity.class, next).setup().get();
            statement.findViewById(R.id.btn_sure).performClick();
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, null);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return Robolectric.buildActivity(DemoGameActivity.class, next).setup().get();
    }

    /** The showing dialog that holds the WebView with this id, newest first; null when none. */
    public static WebView pageView(String webViewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The list is searched newest first, since several dialogs can be shown at once; the
        // isShowing check skips dismissed ones still in the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // The WebView id is looked up by name in the com.qw7277.sdk package.
            int id = dialog.getContext().getResources().getIdentifier(webViewId, "id", "com.qw7277.sdk");
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** The object a page's JavaScript reaches as js2java. */
    @SuppressWarnings("unchecked")
    public static <T> T page(String webViewId) {
        // The caller picks the type, usually ContainerDialog.
        return (T) shadowOf(pageView(webViewId)).getJavascriptInterface("js2java");
    }

    /** Installs an app that opens this link. */
    public static void installAppFor(Activity activity, String url, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "MainActivity";
        // Only an ACTION_VIEW intent for exactly this Uri resolves to the app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
    }

    public static String lastPageUrl(String webViewId) {
        // This also covers javascript: calls made into the page, which is how the tests read page
        // callbacks.
        return shadowOf(pageView(webViewId)).getLastLoadedUrl();
    }
}
