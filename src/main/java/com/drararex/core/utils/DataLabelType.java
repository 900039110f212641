package com.drararex.core.utils;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * Declaration order fixes the ordinals and the order returned by getEntries; reordering constants
 * changes both.
 */
public enum DataLabelType {
    Y,
    Y0,
    POSITIVE_SUM,
    NEGATIVE_SUM,
    MEDIAN,
    MIN_WHISKERS,
    MAX_WHISKERS;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
