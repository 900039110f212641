/*
 * Sort keys, each carrying the lower-case snake_case string returned by getValue. The constant
 * Name keeps its mixed-case spelling, so name() gives "Name", not "NAME".
 */
package com.zoho.ma.domain.campaignV3.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailSortBy {
    Name("name"),
    OPENS_COUNT("opens_count"),
    CLICKS_COUNT("clicks_count"),
    CREATED_DATE("created_date");

    private static final EnumEntries<EmailSortBy> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    EmailSortBy(String value) {
        this.value = value;
    }

    public static EnumEntries<EmailSortBy> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
