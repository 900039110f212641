package com.zoho.ma.kmp.planner;

import ik.EnumEntryList;
import rc.EnumEntryFactory;

/**
 * Each constant holds a lowercase string key. getEntries is built from values(), which lists
 * constants in declaration order.
 */
public enum PlannerLocationStatsType {
    ROI("roi"),
    WEBSITE_VISITS("websitevisits"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());

    PlannerLocationStatsType(String value) {
        this.value = value;
    }

    private final String value;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue(){
        return value;
    }

}
