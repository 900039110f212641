package com.zoho.livechat.android.ui.listener;

import java.util.Hashtable;

/** The date (or date and time slot) picked in a calendar widget: the text to send and its values. */
public interface CalendarWidgetPicker {
    void onCalendarInfoPicked(String text, Hashtable data);
}
