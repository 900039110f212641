package com.zoho.livechat.android.ui.listener;

import java.util.Map;

/** The time zone picked in the time zone list (its id, name and GMT offset). */
public interface TimeZonePicker {
    void onTimeZoneSelect(Map<String, Object> timeZoneInfo);
}
