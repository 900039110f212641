/*
 * Enum of three sort choices: last modified, recently created and alphabetical, with a cached
 * entries list.
 */
package com.zoho.ma.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SortByType {
    LAST_MODIFIED,
    RECENTLY_CREATED,
    ALPHABETICAL_ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
