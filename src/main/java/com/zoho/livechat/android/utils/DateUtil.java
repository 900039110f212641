package com.zoho.livechat.android.utils;

import android.text.format.DateUtils;

import java.util.Locale;

/** Times as the chat shows them. */
public final class DateUtil {
    private DateUtil() {
    }

    /** Seconds left as m:ss. */
    public static String getEndChatTimerTime(long seconds) {
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** How long ago, e.g. "5 minutes ago". */
    public static String getTimeDifference(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
