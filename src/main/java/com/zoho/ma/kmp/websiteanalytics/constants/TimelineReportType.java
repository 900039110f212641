/*
 * Gives the three timeline granularities, day, week and month, with the matching lowercase strings
 * from getApiName.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TimelineReportType {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ;

    /**
     * Ordered from finest to coarsest, so DAY has ordinal 0 and MONTH has ordinal 2.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    TimelineReportType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
