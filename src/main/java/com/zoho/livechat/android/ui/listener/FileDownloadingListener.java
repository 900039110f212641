package com.zoho.livechat.android.ui.listener;

/** Progress of a file download. */
public interface FileDownloadingListener {
    void onDownloadStarted();

    void onDownloadComplete();

    void onDownloadFailed();

    /** Bytes (or percent) done of the total; only some listeners show it. */
    default void onProgressUpdate(int progress, int total) {
    }
}
