package com.drararex.core.utils;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

public enum ZDBWeekdayFormat {
    /**
     * In standard date pattern letters, "EEEE" is the full weekday name and "EEE" its short form.
     */
    Full("EEEE"),
    ThreeCharacters("EEE");
    
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());
    private final String value;

    private ZDBWeekdayFormat(String str) {
        this.value = str;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
