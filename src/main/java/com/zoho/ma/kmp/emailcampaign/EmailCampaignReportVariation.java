/*
 * Lists report variations, each carrying a string through getValue; ENTRIES is built once from
 * values() at class load, so getEntries returns the same list on every call.
 */
package com.zoho.ma.kmp.emailcampaign;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EmailCampaignReportVariation {
    /**
     * OVERALL carries a null value, so callers of getValue must handle null for this constant.
     */
    OVERALL(null),
    VARIATION_A("a"),
    VARIATION_B("b"),
    CAMPAIGN_SENT_AFTER_TEST("ab");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    EmailCampaignReportVariation(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
