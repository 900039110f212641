package com.drararex.core.utils;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

public enum ZDBFiscalYearFormat {
    StartYear,
    EndYear,
    Range;

    /**
     * Built once from values() at class load; getEntries returns that same list every time.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
