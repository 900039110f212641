package com.zoho.ma.kmp.websiteanalytics.constants;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * DESC is declared first, so it comes first in values() and in getEntries.
 */
public enum SortType {
    DESC("desc"),
    ASC("asc"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String apiName;

    SortType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
