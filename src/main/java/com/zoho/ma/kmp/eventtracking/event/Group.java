package com.zoho.ma.kmp.eventtracking.event;

import ik.EnumEntryList;

import rc.EnumEntryFactory;

/**
 * ENTRIES follows values(), so any added group appears there automatically.
 */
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

    private static final EnumEntryList ENTRIES = EnumEntryFactory.entriesOf ( values () );

    public static EnumEntryList getEntries () {
        return ENTRIES;
    }
}
