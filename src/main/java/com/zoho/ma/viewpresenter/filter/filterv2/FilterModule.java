/*
 * Names the three list screens the filter can apply to; getEntries returns them in declaration
 * order.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FilterModule {
    EMAIL_CAMPAIGN_LIST,
    SMS_CAMPAIGN_LIST,
    CONTACTS_LIST;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
