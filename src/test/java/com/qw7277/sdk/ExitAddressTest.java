/*
 * Covers three GameSDK features in one run on an initialised SDK: the custom-address dialog that
 * rewrites SDKUrls and the stored customUrl, pause and resume forwarded to a report SDK, and the
 * exit dialog. The address dialog is checked twice, once with a new address and once with empty
 * input. The exit dialog is checked for both cancel and confirm, and on confirm the activity
 * finishes only after a delay.
 */
package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.dialog.AddressDialog;
import com.qw7277.sdk.dialog.ExitDialog;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.GameSDK;
import com.qw7277.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** The custom address, pause/resume to the report SDKs, and exit. */
@RunWith(RobolectricTestRunner.class)
public class ExitAddressTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void addressPauseResumeAndExit() {
        Activity activity = Harness.gameActivity();
        Harness.Recorder recorder = new Harness.Recorder();
        // With the ks id set before init, the report SDK logging under the TurboAgent tag is
        // started, and its pause and resume calls are checked later.
        SDKConstant.metaInfo.setKsAppId("ks-7277");
        Harness.init(activity, recorder);

        // The stored address is what the dialog puts into its edit field.
        SPUtils.getInstance().setString("customUrl", "https://cdn.sdk-backup.example/");
        GameSDK.getInstance().showInputAddress();
        Dialog address = ShadowDialog.getLatestDialog();
        assertTrue(address instanceof AddressDialog);
        EditText edit = address.findViewById(R.id.edit_content);
        assertEquals("https://cdn.sdk-backup.example/", edit.getText().toString());
        edit.setText("https://cdn.sdk-third.example/");
        address.findViewById(R.id.btn_confirm).performClick();
        // Confirming stores the typed address and builds the main page URL as that address
        // followed by "sdk/index.html".
        assertEquals("https://cdn.sdk-third.example/sdk/index.html", SDKUrls.getSdkMain());
        assertEquals("https://cdn.sdk-third.example/", SPUtils.getInstance().getString("customUrl"));

        GameSDK.getInstance().showInputAddress();
        address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.edit_content)).setText("");
        address.findViewById(R.id.btn_confirm).performClick();
        // empty input keeps the main page address
        assertEquals("https://cdn.sdk-third.example/sdk/index.html", SDKUrls.getSdkMain());
        // The stored address is also left unchanged by the empty confirm.
        assertEquals("https://cdn.sdk-third.example/", SPUtils.getInstance().getString("customUrl"));

        GameSDK.getInstance().onPause(activity);
        GameSDK.getInstance().onResume(activity);
        // Pause and resume are visible only as log lines under this tag.
        String turbo = ShadowLog.getLogsForTag("TurboAgent").toString();
        assertTrue(turbo, turbo.contains("onPagePause") && turbo.contains("onPageResume"));

        GameSDK.getInstance().exit();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        // Cancel closes the dialog without calling the game's onExit.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(recorder.has("onExit"));

        GameSDK.getInstance().exit();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(recorder.has("onExit"));
        // Confirm calls onExit at once but finishes the activity later, after at most 1000 ms of
        // looper time.
        assertFalse(activity.isFinishing());
        Harness.idleFor(1000);
        assertTrue(activity.isFinishing());
    }
}
