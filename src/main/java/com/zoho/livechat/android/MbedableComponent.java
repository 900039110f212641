package com.zoho.livechat.android;

/** The parts of the host app's screens that the chat adds (its floating chat button). */
public enum MbedableComponent {
    CHAT
}
