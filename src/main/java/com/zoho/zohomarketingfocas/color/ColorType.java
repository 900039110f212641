package com.zoho.zohomarketingfocas.color;

import enumentries.EnumEntryList;

import enumutil.EnumEntryFactory;

/**
 * Two ways a color can be given. $ENTRIES is built once when the class loads, so getEntries
 * returns the same list on every call.
 */
public enum ColorType {
    RES_ID,
    HEXADECIMAL;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
