package com.zoho.ma.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Defines the data source for a request.
 */
public enum RequestType {

    /**
     * Fetches data from the local database only.
     */
    DATABASE_ONLY,

    /**
     * Fetches data from the network only.
     */
    NETWORK_ONLY,

    /**
     * Fetches data from both the local database and the network.
     */
    DATABASE_AND_NETWORK;

    /**
     * Built once from values() when the class loads. getEntries returns that same object on every
     * call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
