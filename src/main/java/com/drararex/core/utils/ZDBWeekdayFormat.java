/*
 * Pairs each weekday format with a pattern string, EEEE for Full and EEE for ThreeCharacters.
 * getValue returns the pattern, and getEntries lists both constants in declaration order.
 */
package com.drararex.core.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZDBWeekdayFormat {
    Full("EEEE"),
    ThreeCharacters("EEE");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private ZDBWeekdayFormat(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
