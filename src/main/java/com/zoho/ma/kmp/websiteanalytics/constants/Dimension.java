/*
 * Names the two time dimensions, day of week and hour of day, together with the lowercase API
 * strings that getApiName returns.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Dimension {
    DAY_OF_WEEK("dayofweek"),
    HOUR_OF_DAY("hourofday"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * These strings have no separator, unlike the snake_case strings in Metrics.
     */
    private final String apiName;

    Dimension(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
