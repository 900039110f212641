package com.zoho.ma.data.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Represents the sort order options for list requests.
 *
 * @property value The string representation of the sort order.
 */
public enum SortOrder {
    /**
     * Sorts items in ascending order.
     */
    ASC("asc"),

    /**
     * Sorts items in descending order.
     */
    DESC("desc");

    /**
     * Built once from values(). getEntries returns the same object on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns lowercase "asc" or "desc", the values the SORT_ORDER key documents.
     */
    public final String getValue() {
        return value;
    }
}
