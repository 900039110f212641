/*
 * Enumerates named date ranges, from TODAY through fixed windows to ENTIRE_DURATION and
 * CUSTOM_RANGE. getEntries returns a list built once from values().
 */
package com.zoho.ma.viewpresenter;

public enum DateTimeRepresentation {
    TODAY,
    YESTERDAY,
    LAST_WEEK,
    LAST_7_DAYS,
    LAST_14_DAYS,
    LAST_28_DAYS,
    THIS_MONTH,
    LAST_MONTH,
    ENTIRE_DURATION,
    CUSTOM_RANGE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
