/*
 * Enum of inference kinds such as email, call, location, link and three social sites, with OTHERS
 * last.
 */
package com.zoho.ma.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InferenceType {
    EMAIL,
    CALL,
    LOCATION,
    LINK,
    FACEBOOK,
    TWITTER,
    LINKEDIN,
    OTHERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
