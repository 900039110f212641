package com.zoho.ma.kmp.planner;

import ik.EnumEntryList;
import rc.EnumEntryFactory;

public enum PlannerActivity {
    /**
     * The values are the strings "0", "1" and "2". They are set here and do not follow ordinal(),
     * so reordering the constants keeps each value.
     */
    ALL_ACTIVITY("0"),
    DIGITAL_ACTIVITY("1"),
    OFFLINE_ACTIVITY("2"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());

    private final String value;

    PlannerActivity(String value) {
        this.value = value;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue(){
        return value;
    }

}
