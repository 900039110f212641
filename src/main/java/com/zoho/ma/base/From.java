package com.zoho.ma.base;

import ik.a_2;

import rc.c_2;

/**
 * Reordering or inserting constants changes ordinal() and values() order.
 */
public enum From {
    DATABASE,
    NETWORK;

    private static final a_2 $ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
