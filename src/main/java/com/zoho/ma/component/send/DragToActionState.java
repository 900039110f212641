/*
 * Enumerates the SUCCESS, USER_INPUT and LOADING states and caches their EnumEntries list once
 * from values().
 */
package com.zoho.ma.component.send;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DragToActionState {
    SUCCESS, USER_INPUT, LOADING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
