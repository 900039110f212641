package com.zoho.ma.data;

import ik.a_2;

import rc.c_2;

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
    private static final a_2 ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
