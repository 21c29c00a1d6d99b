/*
 * Holds one queued download: a fixed source URL, target path, title and description, plus a
 * DownloadManager id and a status that are set after construction.
 */
package com.qw7277.sdk.utils.download;

/**
 * 下载队列中的一个任务
 */
public class DownloadTask {

    public enum Status {
        PENDING,
        DOWNLOADING
    }

    private final String url;
    private final String savePath;
    private final String title;
    private final String description;
    /**
     * Stays -1 until an id is assigned; DownloadReceiver compares this field with the id carried
     * by the completion broadcast.
     */
    private long downloadId = -1;
    private Status status;

    public DownloadTask(String url, String savePath, String title, String description) {
        this.url = url;
        this.savePath = savePath;
        this.title = title;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
