/*
 * Pairs each month format with a pattern string, from MMMM for Full down to MM for
 * PaddedToTwoDigits, and getValue reads it back.
 */
package com.drararex.core.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZDBMonthFormat {
    Full("MMMM"),
    ThreeCharacters("MMM"),
    PaddedToTwoDigits("MM");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant by the private constructor and never changed afterwards.
     */
    private final String value;

    private ZDBMonthFormat(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
