package com.zoho.ma.kmp.emailcampaign;

import rc.EnumEntryFactory;

import ik.EnumEntryList;

public enum EmailCampaignReportVariation {
    /**
     * OVERALL holds a null value, so code calling getValue must handle null for it.
     */
    OVERALL(null),
    VARIATION_A("a"),
    VARIATION_B("b"),
    CAMPAIGN_SENT_AFTER_TEST("ab");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList ENTRIES = EnumEntryFactory.entriesOf(values());
    private final String value;

    EmailCampaignReportVariation(String str) {
        this.value = str;
    }

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
