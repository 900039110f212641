package com.zoho.ma.kmp.websiteanalytics.constants;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * The constants are declared from the shortest period to the longest: day, week, month. values()
 * and getEntries keep that order.
 */
public enum TimelineReportType {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String apiName;

    TimelineReportType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
