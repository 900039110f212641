package com.zoho.ma.compose;

import ik.EnumEntries;

import rc.c_2;

/**
 * Two contact actions; getEntries returns one list shared by every call.
 */
public enum ContactAction {
    ADD, IMPORT;

    private static final EnumEntries $ENTRIES = c_2.y(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
