/*
 * Lists the eight permission kinds in the same order as the flags in Permission, and exposes them
 * as a fixed list of enum entries.
 */
package com.zoho.ma.data.org.responsemodel;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Permissions {
    VIEW,
    EDIT,
    ACTIVATE,
    CREATE,
    LAUNCH,
    DELETE,
    EXPORT,
    VIEW_REPORT;
    
    /**
     * Built once, when the class is initialized, from values(), so getEntries returns the same
     * list object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    Permissions() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
