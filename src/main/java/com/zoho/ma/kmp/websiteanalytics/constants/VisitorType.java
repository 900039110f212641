package com.zoho.ma.kmp.websiteanalytics.constants;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

public enum VisitorType {
    /**
     * NULL carries a null apiName, so getApiName returns null for it. Check for it before using
     * the result as a string.
     */
    NULL(null),
    KNOWN("known"),
    ANONYMOUS("anonymous"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String apiName;

    VisitorType(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
