/*
 * Downloads APK files one at a time through the system DownloadManager, saving each as the title
 * plus ".apk" in the public Downloads folder. init must run first: it sets the activity, the
 * DownloadManager and empty collections. downloadQueue holds tasks not yet handed to the system,
 * allTasks holds waiting and active ones, and isDownloading marks the single active slot. Outside
 * code must call onDownloadCompleted with the finished id to free that slot and start the next
 * task.
 */
package com.qw7277.sdk.utils.download;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.qw7277.sdk.utils.permission.PermissionCallback;
import com.qw7277.sdk.utils.permission.PermissionHelper;
import com.qw7277.sdk.utils.permission.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DownloadQueueManager {
    private static DownloadQueueManager instance;
    private Queue<DownloadTask> downloadQueue;
    private boolean isDownloading;
    private Activity mActivity;
    private DownloadManager mDownloadManager;
    private List<DownloadTask> allTasks;

    private DownloadQueueManager() {
    }

    private void addDownload(String url, String title, String description) {
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // For title "game" this gives ".../Download/game.apk"; an older file there is removed
        // before the task is queued.
        String savePath = downloadDir + "/" + title + ".apk";
        File outputFile = new File(savePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        DownloadTask task = new DownloadTask(url, savePath, title, description);
        task.setStatus(DownloadTask.Status.PENDING);
        downloadQueue.add(task);
        allTasks.add(task);
        startDownload();
    }

    public static synchronized DownloadQueueManager getInstance() {
        if (instance == null) {
            instance = new DownloadQueueManager();
        }
        return instance;
    }

    /**
     * Starts the head of the queue only when nothing is downloading. A task whose enqueue throws
     * is dropped and the next one is started.
     */
    private void startDownload() {
        // The head is peeked, not polled, so it stays queued until enqueue succeeds.
        if (!isDownloading) {
            if (!downloadQueue.isEmpty()) {
                DownloadTask task = downloadQueue.peek();
                if (task != null) {
                    // 删除文件
                    File outputFile = new File(task.getSavePath());
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    DownloadManager.Request request = null;
                    try {
                        request = new DownloadManager.Request(Uri.parse(task.getUrl()))
                                .setTitle(task.getTitle())
                                .setDescription(task.getDescription())
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationUri(Uri.fromFile(new File(task.getSavePath())));
                        // The returned id is what onDownloadCompleted later matches against.
                        long downloadId = mDownloadManager.enqueue(request);
                        task.setDownloadId(downloadId);
                        task.setStatus(DownloadTask.Status.DOWNLOADING);
                        isDownloading = true;
                        downloadQueue.poll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 无法下载的任务移出队列，让后面的任务继续
                        downloadQueue.poll();
                        allTasks.remove(task);
                        startDownload();
                    }
                }
            }
        }
    }

    public void addDownloadTask(String url, String title, String description) {
        // 检查存储权限
        if (!PermissionsUtils.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The task is added only when no permission was denied; otherwise the request is
            // dropped without notice.
            PermissionHelper.requestPermission(mActivity, PermissionsUtils.GROUP_STORAGE, new PermissionCallback() {
                @Override
                public void onComplete(List<String> granted, List<String> denied, List<String> permanentlyDenied) {
                    if (denied.isEmpty()) {
                        addDownload(url,title,description);
                    }
                }
            });
        } else {
            addDownload(url,title,description);
        }
    }

    /**
     * Returns the live list, so callers see later changes and can alter it.
     */
    public List<DownloadTask> getAllTasks() {
        return allTasks;
    }

    /**
     * Replaces both collections, discarding any tasks still queued; must run before
     * addDownloadTask or getAllTasks.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mDownloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadQueue = new LinkedList<>();
        allTasks = new ArrayList<>();
        isDownloading = false;
    }

    public void onDownloadCompleted(long downloadId) {
        for (DownloadTask task : allTasks) {
            if (task.getDownloadId() == downloadId) {
                // The break is needed because removing during a for-each loop would throw on the
                // next step.
                allTasks.remove(task);
                break;
            }
        }
        // The busy flag is cleared for any id passed in, which lets the next queued task start.
        isDownloading = false;
        startDownload();
    }
}
