package com.zoho.livechat.android;

/** Set by the host app to hear of the chat's notifications (ZohoLiveChat.Notification.setListener). */
public interface NotificationListener {
}
