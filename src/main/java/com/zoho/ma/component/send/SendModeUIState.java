/*
 * Enumerates the SEND_NOW and SEND_LATER modes and caches their EnumEntries list once, when the
 * class initialises.
 */
package com.zoho.ma.component.send;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SendModeUIState {
    SEND_NOW, SEND_LATER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
