/*
 * Lists the three request verbs GET, POST and PUT; getEntries returns them as a prebuilt list.
 */
package com.zoho.ma.kmp.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum HTTPMethod {
    GET,
    POST,
    PUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
