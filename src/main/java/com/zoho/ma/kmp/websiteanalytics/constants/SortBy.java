/*
 * Lists fifteen sort keys, each paired with the snake_case API string from getApiName. Every one
 * of these strings also appears in Metrics. Metrics has four more (known, anonymous,
 * returning_users and primary_dimension) that have no sort key here.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SortBy {
    SESSIONS("sessions"),
    EXITS("exits"),
    PAGE_VIEWS("page_views"),
    USERS("users"),
    NEW_USERS("new_users"),
    BOUNCE_RATE("bounce_rate"),
    PAGES_PER_SESSION("pages_per_session"),
    AVERAGE_SESSION_DURATION("average_session_duration"),
    GOALS("goals"),
    GOALS_CONVERSION_RATE("goals_conversion_rate"),
    UNIQUE_PAGE_VIEWS("unique_page_views"),
    ENTRANCES("entrances"),
    AVERAGE_TIME_ON_PAGE("average_time_on_page"),
    EXIT_RATE("exit_rate"),
    PERCENTAGE_NEW_SESSIONS("percentage_new_sessions"),
    ;

    /**
     * The order here differs from Metrics, so entries from getEntries cannot be matched to Metrics
     * by position or ordinal.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    SortBy(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
