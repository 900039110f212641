package com.drararex.core.utils;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

public enum ZDBWeekMode {
    ISO8601,
    StartOnFirstDay;

    /**
     * The list follows declaration order, so ISO8601 always comes first.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
