/*
 * Pairs each campaign kind with a name string and an integer advance type, both read through
 * getters; getEntries lists all nine constants in declaration order. DisplayCampaignType groups
 * these constants into broader categories.
 */
package com.zoho.ma.domain.campaignV3.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CampaignType {
    NORMAL("normal", AdvancedCampaignType.NORMAL),
    ZOHO_SURVEY("ZohoSurvey", AdvancedCampaignType.ZOHO_SURVEY),
    SURVEY_MONKEY("SurveyMonkey", AdvancedCampaignType.SURVEY_MONKEY),
    EVENTBRITE("Eventbrite", AdvancedCampaignType.EVENT_BRITE),
    ZOHO_BACKSTAGE("ZohoBackstage", AdvancedCampaignType.ZOHO_BACKSTAGE),
    ZOHO_MEETING("ZohoWebinar", AdvancedCampaignType.ZOHO_MEETING),
    /**
     * GO_TO_WEBINAR and SHOPIFY hold literal numbers rather than AdvancedCampaignType constants,
     * so editing that class does not change their advanceType. ZOHO_MEETING's name string above is
     * "ZohoWebinar".
     */
    GO_TO_WEBINAR("GoToWebinar", 8),
    E_COMMERCE("Ecommerce", AdvancedCampaignType.ECOMMERCE),
    SHOPIFY("Shopify", 100);

    private static final EnumEntries<CampaignType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String campaignName;
    private final int advanceType;

    CampaignType(String campaignName, int advanceType) {
        this.campaignName = campaignName;
        this.advanceType = advanceType;
    }

    public static EnumEntries<CampaignType> getEntries() {
        return $ENTRIES;
    }

    public final int getAdvanceType() {
        return advanceType;
    }

    public final String getCampaignName() {
        return campaignName;
    }

}
