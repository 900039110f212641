package com.zoho.ma.util;

import ik.a_2;
import rc.c_2;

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

    public static a_2 getEntries() {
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
    private static final a_2 $ENTRIES = c_2.y(values());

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
