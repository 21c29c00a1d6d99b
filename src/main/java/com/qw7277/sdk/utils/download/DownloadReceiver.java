/*
 * Handles DownloadManager's completion broadcast: it finds the queued DownloadTask whose id
 * matches, installs that task's file, then tells the queue manager that the id is done.
 */
package com.qw7277.sdk.utils.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw7277.sdk.utils.IntentUtils;

/**
 * 下载完成后安装 Apk，并开始队列中的下一个任务
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        for (DownloadTask task : DownloadQueueManager.getInstance().getAllTasks()) {
            if (task.getDownloadId() == downloadId) {
                IntentUtils.installApk(context, task.getSavePath(), task.getUrl());
                break;
            }
        }
        // Called even when no task matched, so the queue moves on either way.
        DownloadQueueManager.getInstance().onDownloadCompleted(downloadId);
    }
}
