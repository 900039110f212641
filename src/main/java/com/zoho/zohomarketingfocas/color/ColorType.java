/*
 * Two color kinds, RES_ID and HEXADECIMAL; getEntries returns a list built once from values() when
 * the enum loads.
 */
package com.zoho.zohomarketingfocas.color;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ColorType {
    RES_ID,
    HEXADECIMAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
