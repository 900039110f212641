/*
 * Lists five sub-report kinds, each mapped to the snake_case API string that getApiName returns.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SubReportType {
    MH_REPORT("mh_report"),
    DEVICE_REPORT("device_report"),
    SOURCE_REPORT("source_report"),
    DAY_HOUR_REPORT("day_hour_report"),
    COUNTRY_LEADS_REPORT("country_leads_report"),
    ;

    /**
     * All five constants, in declaration order from MH_REPORT to COUNTRY_LEADS_REPORT, for
     * getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    SubReportType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
