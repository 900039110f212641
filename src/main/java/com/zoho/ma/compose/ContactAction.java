/*
 * Lists the ADD and IMPORT contact actions and caches their EnumEntries list once from values().
 */
package com.zoho.ma.compose;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ContactAction {
    ADD, IMPORT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
