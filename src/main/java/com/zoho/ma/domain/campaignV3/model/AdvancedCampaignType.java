/*
 * Integer codes for advanced campaign kinds, kept as constants on a class with a private
 * constructor and a single INSTANCE. The codes are not contiguous (0 to 4, 9 to 11, 13, 19), and
 * CampaignType refers to several of them.
 */
package com.zoho.ma.domain.campaignV3.model;

public final class AdvancedCampaignType {
    public static final AdvancedCampaignType INSTANCE = new AdvancedCampaignType();
    public static final int $stable = 0;
    public static final int NORMAL = 0;
    public static final int ZOHO_SURVEY = 1;
    public static final int SURVEY_MONKEY = 2;
    public static final int EVENT_BRITE = 3;
    public static final int SHOPIFY = 4;
    public static final int ECOMMERCE = 10;
    public static final int WOO_COMMERCE = 13;
    public static final int ZOHO_MEETING = 9;
    public static final int ZOHO_BACKSTAGE = 11;
    public static final int GO_TO_WEBINAR = 19;

    private AdvancedCampaignType() {
    }
}
