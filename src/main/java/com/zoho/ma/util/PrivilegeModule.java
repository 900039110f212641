/*
 * Lists module identifiers used with privileges, each carrying a raw string read through
 * getRawValue.
 */
package com.zoho.ma.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrivilegeModule {
    /**
     * Each raw value is spelled exactly like its constant's name, so getRawValue and name() return
     * the same text for every module.
     */
    SUBSCRIBERS("SUBSCRIBERS"), MAILING_LISTS("MAILING_LISTS"), SEGMENTS("SEGMENTS"), TAGS("TAGS"),
    CAMPAIGNS("CAMPAIGNS"), SMS("SMS"), WHATSAPP("WHATSAPP"), PROGRAMS("PROGRAMS"),
    MARKETING_PLANNER("MARKETING_PLANNER"), SIGNUPFORMS("SIGNUPFORMS"),
    LANDING_PAGES("LANDING_PAGES"), GOALS("GOALS"), LIBRARY("LIBRARY"), SMART_URL("SMART_URL"),
    BEHAVIOR("BEHAVIOR"), LEAD_ATTRIBUTION("LEAD_ATTRIBUTION");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    PrivilegeModule(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
