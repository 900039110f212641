package com.zoho.ma.data.org.responsemodel;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * Declared in the same order as Permission's constructor parameters. Reordering changes every
 * ordinal.
 */
public enum Permissions {
    VIEW,
    EDIT,
    ACTIVATE,
    CREATE,
    LAUNCH,
    DELETE,
    EXPORT,
    VIEW_REPORT;
    
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.enumEntries(values());
    
    Permissions() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
