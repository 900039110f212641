package com.zoho.livechat.android.ui.listener;

/** The countdown before a chat ends by itself: each second left, and the end. */
public interface EndChatTimerListener {
    void onTick(int seconds);

    void onFinish();
}
