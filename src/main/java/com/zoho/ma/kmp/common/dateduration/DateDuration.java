/*
 * Enumerates sixteen date-range choices, each paired with a fixed display label that getString
 * returns, such as "Last 7 days" for LAST_SEVEN_DAYS. Each label is set once in the constructor
 * and never changes, and getEntries returns a list of the constants built once from values().
 */
package com.zoho.ma.kmp.common.dateduration;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DateDuration {
    TODAY("Today"),
    YESTERDAY("Yesterday"),
    LAST_SEVEN_DAYS("Last 7 days"),
    LAST_FOURTEEN_DAYS("Last 14 days"),
    LAST_TWENTY_EIGHT_DAYS("Last 28 days"),
    LAST_SEVEN_ACTIVE_DAYS("Last 7 active days"),
    LAST_FOURTEEN_ACTIVE_DAYS("Last 14 active days"),
    LAST_TWENTY_EIGHT_ACTIVE_DAYS("Last 28 active days"),
    THIS_MONTH("This month"),
    LAST_MONTH("Last month"),
    LAST_THREE_MONTHS("Last 3 months"),
    LAST_SIX_MONTHS("Last 6 months"),
    /**
     * From here the labels switch to capitalised words, as in "This Year" against "This month", so
     * any exact text match must use these precise forms.
     */
    THIS_YEAR("This Year"),
    LAST_YEAR("Last Year"),
    ENTIRE_DURATION("Entire Duration"),
    CUSTOM_RANGE("Custom Range");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String string;

    private DateDuration(String string) {
        this.string = string;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getString() {
        return string;
    }
}
