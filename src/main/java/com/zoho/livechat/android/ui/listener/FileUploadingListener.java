package com.zoho.livechat.android.ui.listener;

/** Progress of a file upload. */
public interface FileUploadingListener {
    void onProgressUpdate(int progress, int total);
}
