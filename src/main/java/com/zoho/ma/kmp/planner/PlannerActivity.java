/*
 * Pairs each of the three planner activity filters with a numeric string that getValue returns,
 * and lists the filters through a Kotlin EnumEntries list.
 */
package com.zoho.ma.kmp.planner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlannerActivity {
    ALL_ACTIVITY("0"),
    DIGITAL_ACTIVITY("1"),
    OFFLINE_ACTIVITY("2"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    PlannerActivity(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns text such as "2" for OFFLINE_ACTIVITY; the value is a String, so compare it with
     * equals rather than as a number.
     */
    public final String getValue(){
        return value;
    }

}
