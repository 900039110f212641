/*
 * String constants naming campaign variations, kept on a class with a private constructor and one
 * INSTANCE; all values are lower-case.
 */
package com.zoho.ma.domain.campaignV3.model;

public final class CampaignVariation {
    public static final CampaignVariation INSTANCE = new CampaignVariation();
    public static final int $stable = 0;

    private CampaignVariation() {
    }

    public static final String NORMAL = "normal";
    public static final String AB_TESTING = "abtesting";
    public static final String AB_CHILD = "abchild";
    public static final String RSS_MASTER = "rss_master";
}
