package com.zoho.ma.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class representing different types of logs.
 *
 * @property INFO The log type for informational messages.
 * @property ERROR The log type for error messages.
 * @property  WARNING The log type for warning messages.
 *
 */
public enum LogType {
    INFO("info"),
    ERROR("error"),
    WARNING("warning");

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * This lowercase string is what getLogValue returns; the constant names themselves are
     * uppercase.
     */
    private final String logValue;
    /**
     * Built once from values() at class initialisation and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LogType(String str) {
        this.logValue = str;
    }

    /**
     * Gets the string representation of the log type.
     *
     * @return The log type as a string.
     */
    public final String getLogValue() {
        return this.logValue;
    }
}
