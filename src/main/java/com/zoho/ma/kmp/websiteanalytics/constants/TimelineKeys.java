package com.zoho.ma.kmp.websiteanalytics.constants;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * This is a subset of Metrics. Each apiName equals the Metrics constant of the same name, for
 * example BOUNCE_RATE is "bounce_rate" in both.
 */
public enum TimelineKeys {
    USERS("users"),
    KNOWN("known"),
    ANONYMOUS("anonymous"),
    NEW_USERS("new_users"),
    SESSIONS("sessions"),
    BOUNCE_RATE("bounce_rate"),
    PAGES_PER_SESSION("pages_per_session"),
    AVERAGE_SESSION_DURATION("average_session_duration"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String apiName;

    TimelineKeys(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
