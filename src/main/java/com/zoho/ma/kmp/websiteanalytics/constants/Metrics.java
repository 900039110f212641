/*
 * Lists nineteen website analytics metrics, each tied to the snake_case API string that getApiName
 * returns; getEntries gives them as a Kotlin EnumEntries list.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Metrics {
    USERS("users"),
    KNOWN("known"),
    ANONYMOUS("anonymous"),
    NEW_USERS("new_users"),
    RETURNING_USERS("returning_users"),
    SESSIONS("sessions"),
    PAGE_VIEWS("page_views"),
    /**
     * Its string is the same as WABodyConstants.PRIMARY_DIMENSION, so the same text serves both as
     * a metric value and as a body key.
     */
    PRIMARY_DIMENSION("primary_dimension"),
    UNIQUE_PAGE_VIEWS("unique_page_views"),
    AVERAGE_TIME_ON_PAGE("average_time_on_page"),
    ENTRANCES("entrances"),
    EXIT_RATE("exit_rate"),
    BOUNCE_RATE("bounce_rate"),
    PERCENTAGE_NEW_SESSIONS("percentage_new_sessions"),
    PAGES_PER_SESSION("pages_per_session"),
    AVERAGE_SESSION_DURATION("average_session_duration"),
    GOALS("goals"),
    GOALS_CONVERSION_RATE("goals_conversion_rate"),
    EXITS("exits"),
    ;

    /**
     * Keeps declaration order, so EXITS, declared last, is the final element that getEntries
     * returns.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    Metrics(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
