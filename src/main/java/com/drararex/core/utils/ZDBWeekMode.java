/*
 * Enumerates two week modes, ISO8601 and StartOnFirstDay, with getEntries returning the cached
 * EnumEntries in that order.
 */
package com.drararex.core.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZDBWeekMode {
    ISO8601,
    StartOnFirstDay;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
