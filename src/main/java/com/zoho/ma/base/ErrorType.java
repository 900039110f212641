/*
 * Enum of error categories, from network and timeout to parse and server. getEntries returns the
 * constants, built once, in declaration order.
 */
package com.zoho.ma.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ErrorType {
    NO_NETWORK,
    NO_LOCAL_DATA,
    NO_SERVER_DATA,
    TIMEOUT,
    PARSE,
    INVALID_ACCESS_TOKEN,
    OTHER,
    SERVER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
