/*
 * Pairs the two planner location statistic kinds, ROI and website visits, with the lowercase
 * strings that getValue returns.
 */
package com.zoho.ma.kmp.planner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlannerLocationStatsType {
    ROI("roi"),
    WEBSITE_VISITS("websitevisits"),
    ;

    /**
     * Holds every constant for getEntries in declaration order, so ROI comes first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    PlannerLocationStatsType(String value) {
        this.value = value;
    }

    private final String value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue(){
        return value;
    }

}
