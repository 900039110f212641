package com.zoho.ma.kmp.websiteanalytics.constants;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * apiName strings join words with no separator, for example "dayofweek" and "hourofday".
 */
public enum Dimension {
    DAY_OF_WEEK("dayofweek"),
    HOUR_OF_DAY("hourofday"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String apiName;

    Dimension(String apiName) {
        this.apiName = apiName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getApiName() {
        return apiName;
    }
}
