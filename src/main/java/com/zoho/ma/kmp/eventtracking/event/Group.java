/*
 * Enumerates event groups, from HOME and the campaign kinds to FILTER, SORT and CREATE; getEntries
 * returns a list built once from values() in declaration order.
 */
package com.zoho.ma.kmp.eventtracking.event;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Group {
    HOME,
    EMAIL_CAMPAIGNS,
    SMS_CAMPAIGNS,
    WHATSAPP_CAMPAIGNS,
    JOURNEY,
    PLANNER,
    CONTACT,
    WEBSITE_ANALYTICS,
    MAILING_LIST,
    SEGMENT,
    SETTINGS,
    FILTER,
    SORT,
    CREATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );

    public static EnumEntries getEntries () {
        return ENTRIES;
    }
}
