/*
 * Two dimension kinds, RES_ID and VALUE, with a list of both built once from values() at class
 * load.
 */
package com.zoho.zohomarketingfocas.dimension;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DimensionType {
    RES_ID,
    VALUE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
