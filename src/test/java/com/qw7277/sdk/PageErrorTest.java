package com.qw7277.sdk;

import static com.qw7277.sdk.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.qw7277.sdk.dialog.WebErrorDialog;
import com.qw7277.sdk.open.GameSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 4: a page that can't be reached is offered again, and after 3 tries the game ends. */
@RunWith(RobolectricTestRunner.class)
public class PageErrorTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void unreachablePageIsRetriedThenTheGameEnds() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();
        Harness.init(activity, recorder);
        BackendServer.setFailing("/sdk/index.html", true);
        GameSDK.getInstance().login();
        for (int tries = 0; tries < 3; tries++) {
            waitFor("error dialog", () -> ShadowDialog.getLatestDialog() instanceof WebErrorDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        }
        waitFor("last error dialog", () -> ShadowDialog.getLatestDialog() instanceof WebErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        WebErrorDialog last = (WebErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到网络异常\n请重新进入游戏", ((TextView) last.findViewById(R.id.tv_error_hint)).getText().toString());
        ((Button) last.findViewById(R.id.btn_confirm)).performClick();
        assertTrue(activity.isFinishing());
    }
}
