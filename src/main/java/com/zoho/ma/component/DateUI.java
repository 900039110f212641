package com.zoho.ma.component;

import ik.a_2;

import rc.c_2;

/**
 * Two constants, DATE and DATE_RANGE.
 */
public enum DateUI {
    DATE, DATE_RANGE;

    /**
     * Built once at class load from values(), so entries follow declaration order.
     */
    private static final a_2 ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
