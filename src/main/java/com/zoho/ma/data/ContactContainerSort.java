package com.zoho.ma.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Represents the available sorting options for contact containers.
 *
 * @property value The string representation of the sort type.
 */
public enum ContactContainerSort {
    /**
     * Sorts by container name.
     */
    NAME("name"),

    /**
     * Sorts by the number of leads in the container.
     */
    LEAD_COUNT("lead_count"),

    /**
     * Sorts by the number of unsubscribers in the container.
     */
    UNSUB_COUNT("unsub_count"),

    /**
     * Sorts by the container creation time.
     */
    CREATED_TIME("created_time"),

    /**
     * Sorts by the container last update time.
     */
    UPDATED_TIME("updated_time");

    /**
     * Built once from values(), which lists constants in declaration order. getEntries returns
     * this same object on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ContactContainerSort(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the snake_case key, not the constant name; for example, LEAD_COUNT gives
     * "lead_count".
     */
    public final String getValue() {
        return value;
    }
}
