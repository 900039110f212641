/*
 * Enumerates seven data label types. getEntries returns the cached EnumEntries in declaration
 * order, with Y first.
 */
package com.drararex.core.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DataLabelType {
    Y,
    Y0,
    POSITIVE_SUM,
    NEGATIVE_SUM,
    MEDIAN,
    MIN_WHISKERS,
    MAX_WHISKERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
