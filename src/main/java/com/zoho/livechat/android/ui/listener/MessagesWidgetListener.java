package com.zoho.livechat.android.ui.listener;

import java.util.Hashtable;

/** A bot widget's answer to send as the visitor's message, or a suggestion tapped. */
public interface MessagesWidgetListener {
    void doSendMessage(String message, Hashtable meta);

    void onSuggestionClick(String suggestion);
}
