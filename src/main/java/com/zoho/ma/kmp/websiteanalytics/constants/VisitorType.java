/*
 * Lists visitor filters whose API strings are known and anonymous, plus a NULL entry.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum VisitorType {
    /**
     * NULL holds a null apiName, so getApiName returns null for it, and callers must check for
     * that before using the string.
     */
    NULL(null),
    KNOWN("known"),
    ANONYMOUS("anonymous"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    VisitorType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
