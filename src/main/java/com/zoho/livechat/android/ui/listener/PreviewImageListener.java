package com.zoho.livechat.android.ui.listener;

/** Gestures on the full-screen image preview. */
public interface PreviewImageListener {
    void onScale();

    void onSingleTouch();

    void onPagingEnable();

    void onPagingDisable();
}
