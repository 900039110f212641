package com.zoho.ma.base;

import ik.a_2;

import rc.c_2;

public enum SortByType {
    LAST_MODIFIED,
    RECENTLY_CREATED,
    ALPHABETICAL_ORDER;

    /**
     * Static final, so getEntries returns the same object on every call.
     */
    private static final a_2 $ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
