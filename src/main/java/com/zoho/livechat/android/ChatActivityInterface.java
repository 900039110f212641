package com.zoho.livechat.android;

/** The host app's chat screen, told when a bot widget's action starts or ends. */
public interface ChatActivityInterface {
    void handleWidgetAction(boolean isActive);
}
