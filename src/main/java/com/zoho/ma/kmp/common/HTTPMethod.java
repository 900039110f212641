package com.zoho.ma.kmp.common;

import enumentries.EnumEntryList;

import enumfactory.EnumEntryFactory;

/**
 * Only GET, POST and PUT exist; no DELETE or PATCH value.
 */
public enum HTTPMethod {
    GET,
    POST,
    PUT;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
