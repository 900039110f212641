/*
 * Names eight values, MAILING_LIST through TAGS, that list-screen callbacks receive, and caches
 * their EnumEntries once from values().
 */
package com.zoho.ma.compose;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListModifiers {
    MAILING_LIST, TOPIC, LAWFUL_BASIS, APP_FIELDS, CONTACT_SOURCE, TITLES, TIME_ZONE, TAGS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
