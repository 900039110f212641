package com.zoho.livechat.android.ui.listener;

import java.util.Hashtable;

/** The place picked in a location widget: the text to send and its values. */
public interface LocationWidgetPicker {
    void onLocationPicked(String text, Hashtable payload);
}
