/*
 * Recipient-source choices with a NONE option, exposed through a cached Kotlin EnumEntries list.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems;

public enum CreateRecipient {
    LISTS,
    SEGMENTS,
    TAGS,
    NONE;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
