/*
 * A two-value enumeration whose entries list is built once from values() and cached.
 */
package com.zoho.ma.component;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DateUI {
    DATE, DATE_RANGE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
