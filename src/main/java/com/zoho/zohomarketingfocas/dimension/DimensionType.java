package com.zoho.zohomarketingfocas.dimension;

import enumentries.EnumEntryList;

import enumutil.EnumEntryFactory;

/**
 * Two ways a dimension can be given. $ENTRIES is built once when the class loads.
 */
public enum DimensionType {
    RES_ID,
    VALUE;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.createEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
