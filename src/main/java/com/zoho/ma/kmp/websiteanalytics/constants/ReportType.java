/*
 * Lists four report kinds with their snake_case API strings, read through getApiName; for example,
 * TIME_LINE maps to time_line.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ReportType {
    TIME_LINE("time_line"),
    TOTAL_STATS("total_stats"),
    COMPUTE_METRICS("compute_metrics"),
    MULTIPLE_DIMENSIONS("multiple_dimensions"),
    ;

    /**
     * A Kotlin EnumEntries list of all four constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    ReportType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
