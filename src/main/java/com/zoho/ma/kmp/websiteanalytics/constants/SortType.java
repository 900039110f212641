/*
 * Gives the two sort directions, descending first, with the lowercase strings desc and asc that
 * getApiName returns.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SortType {
    DESC("desc"),
    ASC("asc"),
    ;

    /**
     * DESC is declared before ASC, so DESC has ordinal 0.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;

    SortType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
