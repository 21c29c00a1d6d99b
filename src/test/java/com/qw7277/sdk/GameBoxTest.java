/*
 * Exercises the bridge methods the helper page reaches through js2java. These are the game-box
 * check and launch, the queued game-box download with its storage permission, install intent and
 * file handling, and one-key phone login. The page is opened with PageController and reached
 * through Harness. Downloads are driven by sending ACTION_DOWNLOAD_COMPLETE broadcasts for task
 * ids taken from DownloadQueueManager's task list. One-key login outcomes are read back from the
 * javascript: callback URL the page loads last.
 */
package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qw7277.sdk.core.PageController;
import com.qw7277.sdk.dialog.ContainerDialog;
import com.qw7277.sdk.utils.download.DownloadQueueManager;
import com.qw7277.sdk.utils.permission.PermissionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;
import operator.onekey.OneKeyLogin;

/** The game box (installed check, start, download queue) and one-key login. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {

    @After
    public void tearDown() {
        BackendServer.stop();
        // The operator token is static, so it is reset to keep later tests from starting with a
        // token.
        OneKeyLogin.setToken(null);
    }

    @Test
    public void gameBoxAndOneKeyLogin() throws Exception {
        Activity activity = Harness.gameActivity();
        Harness.init(activity, new Harness.Recorder());
        PageController.startPage(activity, "helper");
        Harness.waitFor("page", () -> Harness.pageView("wv_container") != null);
        ContainerDialog page = Harness.page("wv_container");

        // The argument is "" in both checks, and the result only changes once the
        // com.qw7277.gamebox package is installed, so the check depends on that package.
        assertFalse(page.checkAppInstalled(""));
        PackageInfo box = new PackageInfo();
        box.packageName = "com.qw7277.gamebox";
        shadowOf(activity.getPackageManager()).installPackage(box);
        assertTrue(page.checkAppInstalled(""));
        // Empty auth params make openGameBox return false. Non-empty params start an ACTION_START
        // activity carrying them as the AuthParams extra.
        assertFalse(page.openGameBox(""));
        assertTrue(page.openGameBox("token=abc"));
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.qw7277.game.ACTION_START", start.getAction());
        assertEquals("token=abc", start.getStringExtra("AuthParams"));

        // storage refused: nothing is downloaded
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        page.downloadGameBox("https://cdn.sdk-host.example/box1.apk", "", "");
        Harness.idleFor(10);
        PermissionHelper.PermissionFragment asking = (PermissionHelper.PermissionFragment)
                activity.getFragmentManager().findFragmentByTag("new7277_permission");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission request goes through a headless fragment found by its tag. When both
        // storage permissions are denied, nothing reaches DownloadManager.
        asking.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // granted: one download at a time, installed when complete, then the next one starts
        shadowOf(activity.getApplication()).grantPermissions(storage);
        page.downloadGameBox("https://cdn.sdk-host.example/box1.apk", "盒子1", "");
        page.downloadGameBox("https://cdn.sdk-host.example/box2.apk", "盒子2", "");
        // Two boxes are queued, but only the first is handed to DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long first = DownloadQueueManager.getInstance().getAllTasks().get(0).getDownloadId();
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
        Harness.idleFor(10);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Installing uses a content URI from the app's file provider that ends in the first box's
        // file name.
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.qw7277.sdk.provider/") && install.getData().toString().endsWith("1.apk"));
        assertEquals(2, shadowOf(downloads).getRequestCount());
        // Completing the first task removes it and starts the second, so the request count becomes
        // 2 and one task remains.
        assertEquals(1, DownloadQueueManager.getInstance().getAllTasks().size());

        // a link DownloadManager refuses is dropped and the queue goes on; a file left at the next
        // task's path is removed before it starts
        long second = DownloadQueueManager.getInstance().getAllTasks().get(0).getDownloadId();
        page.downloadGameBox("box3.apk", "盒子3", "");
        page.downloadGameBox("https://cdn.sdk-host.example/box3.apk", "盒子3", "");
        // The queue now holds box2 (running), the scheme-less box3.apk and the https box3, so
        // index 2 is the https task whose save path gets a stale file.
        File old = new File(DownloadQueueManager.getInstance().getAllTasks().get(2).getSavePath());
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, second));
        Harness.idleFor(10);
        // Completing box2 drops the refused link and starts the https box3. That makes the third
        // request, and the stale file is deleted first.
        assertEquals(3, shadowOf(downloads).getRequestCount());
        assertFalse(old.exists());

        // one-key login: no operator token, then a token the server accepts
        assertEquals("Y", page.authorize2phone("onPhone"));
        assertEquals("javascript:onPhone('N', '{}')", Harness.lastPageUrl("wv_container"));
        OneKeyLogin.setToken("op-token-1");
        BackendServer.acceptToken("op-token-1");
        page.authorize2phone("onPhone");
        Harness.waitFor("one-key login", () -> Harness.lastPageUrl("wv_container").startsWith("javascript:onPhone('Y', "));
        assertTrue(Harness.lastPageUrl("wv_container").contains("op-token-1"));
        // An answer with code 1 but no data ends in the same 'N', '{}' callback as having no
        // token.
        BackendServer.setAnswer("/api/LoginTokenValidate", "{\"code\":1,\"msg\":\"ok\"}");
        page.authorize2phone("onPhone");
        Harness.waitFor("one-key login without account", () -> Harness.lastPageUrl("wv_container").equals("javascript:onPhone('N', '{}')"));
    }
}
