/*
 * Enumerates three fiscal year formats. getEntries returns the cached EnumEntries in declaration
 * order, with StartYear first.
 */
package com.drararex.core.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZDBFiscalYearFormat {
    StartYear,
    EndYear,
    Range;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
