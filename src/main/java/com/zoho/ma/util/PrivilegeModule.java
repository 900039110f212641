package com.zoho.ma.util;

import ik.a_2;
import rc.c_2;

public enum PrivilegeModule {
    /**
     * Each raw value equals its constant's name; renaming a constant leaves its raw value
     * unchanged unless the string is edited too.
     */
    SUBSCRIBERS("SUBSCRIBERS"), MAILING_LISTS("MAILING_LISTS"), SEGMENTS("SEGMENTS"), TAGS("TAGS"),
    CAMPAIGNS("CAMPAIGNS"), SMS("SMS"), WHATSAPP("WHATSAPP"), PROGRAMS("PROGRAMS"),
    MARKETING_PLANNER("MARKETING_PLANNER"), SIGNUPFORMS("SIGNUPFORMS"),
    LANDING_PAGES("LANDING_PAGES"), GOALS("GOALS"), LIBRARY("LIBRARY"), SMART_URL("SMART_URL"),
    BEHAVIOR("BEHAVIOR"), LEAD_ATTRIBUTION("LEAD_ATTRIBUTION");

    private static final a_2 $ENTRIES = c_2.y(values());
    private final String rawValue;

    PrivilegeModule(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
