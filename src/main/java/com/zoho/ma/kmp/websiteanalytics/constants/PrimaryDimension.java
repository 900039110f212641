/*
 * Lists eleven primary dimension choices, each with the API string that getApiName returns.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrimaryDimension {
    DEVICE("device"),
    FIRST_CHANNEL("first_channel"),
    COUNTRY("country"),
    /**
     * Written without an underscore, and the same text as WABodyConstants.CURRENT_URL.
     */
    CURRENT_URL("currenturl"),
    /**
     * The only value with a slash; it joins the first_source and first_medium strings that the
     * next two constants use on their own.
     */
    FIRST_SOURCE_OR_FIRST_MEDIUM("first_source/first_medium"),
    FIRST_SOURCE("first_source"),
    FIRST_MEDIUM("first_medium"),
    OS("os"),
    LANDING_PAGE("landing_page"),
    REGION("region"),
    CITY("city"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    PrimaryDimension(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
