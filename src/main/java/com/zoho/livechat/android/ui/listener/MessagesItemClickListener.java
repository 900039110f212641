package com.zoho.livechat.android.ui.listener;

import android.graphics.Rect;

import com.zoho.livechat.android.models.SalesIQMessage;

import java.io.File;

/** What the rows of the conversation ask of the chat screen. */
public interface MessagesItemClickListener {
    void onFileClick(File file);

    void onImageClick(SalesIQMessage message, Rect startBounds);

    void onImageDownloadSuccess();

    void onMessageLongClick(SalesIQMessage message);

    void onRequestLog();

    void onEmailTranscriptClick();

    void onContinueChat();
}
