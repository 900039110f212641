/*
 * Two sort directions, each carrying the short string "asc" or "desc" returned by getValue;
 * getEntries lists ASCENDING first.
 */
package com.zoho.ma.domain.campaignV3.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    private static final EnumEntries<SortOrder> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public static EnumEntries<SortOrder> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
