/*
 * After init and login, checks the float view's red point and the message poll. A queued type 1
 * message shows the red point, and a queued type 2 message opens a MessageDialog loading the
 * message's URL. A tap on the float view hides the red point and opens the helper page in the
 * container WebView.
 */
package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.qw7277.sdk.dialog.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The float view after login, the message poll (type 1 red point, type 2 dialog) and the float tap. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void pollShowsRedPointThenDialogAndTapOpensHelper() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();
        Harness.init(activity, recorder);
        // The message is queued before login so the first poll after login returns it.
        BackendServer.queueMessage("1", "", "", "");
        Harness.login(recorder, "701");

        View redPoint = activity.findViewById(R.id.round_msg);
        waitFor("red point", () -> redPoint.getVisibility() == View.VISIBLE);

        BackendServer.queueMessage("2", "https://cdn.sdk-host.example/sdk/index.html?ui=notice", "80%", "300");
        // Advancing the looper clock by 15 s makes the poll run again, so the backend has seen two
        // CheckReal requests by the time the dialog is up.
        Harness.idleFor(15000);
        waitFor("message dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals(2, BackendServer.requests("/api/kf/CheckReal").size());
        assertEquals("https://cdn.sdk-host.example/sdk/index.html?ui=notice", Harness.lastPageUrl("wv_message"));
        ShadowDialog.getLatestDialog().dismiss();

        ((View) redPoint.getParent()).performClick();
        assertEquals(View.GONE, redPoint.getVisibility());
        waitFor("helper page", () -> BackendServer.requests("/sdk/index.html").size() == 2);
        assertEquals("ui=helper/onlineService", BackendServer.requests("/sdk/index.html").get(1).get("query"));
        assertTrue(Harness.pageView("wv_container") != null);
    }
}
