/*
 * Covers the app's start: SplashActivity starts PermissionStatementActivity for a result, and the
 * test builds that activity from the same intent. The statement's two clickable spans each open an
 * agreement dialog with a web view. Agreeing saves "agree_permission" and finishes the statement;
 * the splash, once handed RESULT_OK, starts DemoGameActivity and finishes. Refusing must finish
 * the statement and call System.exit(0), which the second test catches through a temporary
 * SecurityManager.
 */
package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qw7277.sdk.activity.PermissionStatementActivity;
import com.qw7277.sdk.activity.SplashActivity;
import com.qw7277.sdk.demo.DemoGameActivity;
import com.qw7277.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** Splash, then the privacy statement with its two agreement links; agree or refuse. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /** The splash fades and asks for the statement. */
    private static Intent statementRequest(SplashActivity splash) {
        // Advances the looper clock 3.5 s so the splash has time to fade and request the
        // statement.
        Harness.idleFor(3500);
        // The statement is started for a result, so it is read from the for-result queue; the same
        // intent is later used to hand the result back.
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PermissionStatementActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * "at" is the index of a link's first character. Exactly one span covers [at, at+1) and ends
     * at at + 6, so each link is six characters long, e.g. 65 to 71. Closing the dialog afterwards
     * makes the next call's getLatestDialog return the new dialog.
     */
    private static void assertAgreement(TextView text, int at, String title, String page) {
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(at + 6, spanned.getSpanEnd(links[0]));
        links[0].onClick(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Harness.pageView("webview") != null);
        assertTrue(shadowOf(Harness.pageView("webview")).getLastLoadedUrl().startsWith("https://cdn.sdk-host.example/" + page + "?tl="));
        dialog.findViewById(R.id.iv_close).performClick();
    }

    @Test
    public void linksOpenAgreementsAndAgreeingOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent request = statementRequest(splash);
        PermissionStatementActivity statement = Robolectric.buildActivity(PermissionStatementActivity.class, request).setup().get();
        TextView text = statement.findViewById(R.id.all_permission_desc);
        // The links sit back to back: the first ends at 71 and the second starts at 72.
        assertAgreement(text, 65, "隐私政策", "sdkysxy2.html");
        assertAgreement(text, 72, "用户协议", "sdkyhxy2.html");

        statement.findViewById(R.id.btn_sure).performClick();
        assertTrue(statement.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("agree_permission", false));
        // Robolectric does not deliver activity results by itself, so RESULT_OK is handed to the
        // splash with the original request.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(DemoGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingEndsTheApp() {
        Intent request = statementRequest(Robolectric.buildActivity(SplashActivity.class).setup().get());
        PermissionStatementActivity statement = Robolectric.buildActivity(PermissionStatementActivity.class, request).setup().get();
        // The manager turns System.exit into a SecurityException carrying the status, so the test
        // JVM keeps running. The empty checkPermission allows every other check.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            statement.findViewById(R.id.btn_unAgree).performClick();
            // This is reached only if the click returned without calling exit.
            throw new AssertionError("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The statement is already finishing when exit throws out of the click, so it is finished
        // before exit is called.
        assertTrue(statement.isFinishing());
    }
}
