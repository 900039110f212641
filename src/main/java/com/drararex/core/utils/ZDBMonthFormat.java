package com.drararex.core.utils;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

public enum ZDBMonthFormat {
    /**
     * In standard date pattern letters, "MMMM" is the full month name, "MMM" the abbreviation,
     * "MM" the zero-padded number.
     */
    Full("MMMM"),
    ThreeCharacters("MMM"),
    PaddedToTwoDigits("MM");
    
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());
    private final String value;

    private ZDBMonthFormat(String str) {
        this.value = str;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
