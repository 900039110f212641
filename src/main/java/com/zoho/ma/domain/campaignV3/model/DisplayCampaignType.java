/*
 * Groups the CampaignType constants into five display categories, each holding the list of types
 * it covers. Every one of the nine CampaignType constants appears in exactly one group.
 */
package com.zoho.ma.domain.campaignV3.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayCampaignType {
    NORMAL(CollectionsKt.listOf(CampaignType.NORMAL)),
    SURVEY(CollectionsKt.listOf(CampaignType.ZOHO_SURVEY, CampaignType.SURVEY_MONKEY)),
    EVENTS(CollectionsKt.listOf(CampaignType.EVENTBRITE, CampaignType.ZOHO_BACKSTAGE)),
    WEBINAR(CollectionsKt.listOf(CampaignType.ZOHO_MEETING, CampaignType.GO_TO_WEBINAR)),
    E_COMMERCE(CollectionsKt.listOf(CampaignType.E_COMMERCE, CampaignType.SHOPIFY));

    private static final EnumEntries<DisplayCampaignType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<CampaignType> campaignType;

    DisplayCampaignType(List<? extends CampaignType> campaignType) {
        // The cast narrows the wildcard list to List<CampaignType> so getCampaignType can return
        // it typed; the list passed in is stored directly.
        this.campaignType = (List<CampaignType>) campaignType;
    }

    public static EnumEntries<DisplayCampaignType> getEntries() {
        return $ENTRIES;
    }

    public final List<CampaignType> getCampaignType() {
        return campaignType;
    }
}
