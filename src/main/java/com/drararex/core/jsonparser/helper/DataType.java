/*
 * Enumerates five data kinds (Ordinal, Numeric, Time, Geo, None) and keeps a cached entries list.
 */
package com.drararex.core.jsonparser.helper;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DataType {
    Ordinal,Numeric,Time,Geo,None;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
