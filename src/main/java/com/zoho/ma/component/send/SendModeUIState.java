package com.zoho.ma.component.send;

import ik.EnumEntries;

import rc.c_2;

/**
 * Two send modes; getEntries hands out one list shared by all callers.
 */
public enum SendModeUIState {
    SEND_NOW, SEND_LATER;

    private static final EnumEntries $ENTRIES = c_2.y(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
