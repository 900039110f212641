/*
 * Enum marking where data came from, database or network, with a cached entries list.
 */
package com.zoho.ma.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum From {
    DATABASE,
    NETWORK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
