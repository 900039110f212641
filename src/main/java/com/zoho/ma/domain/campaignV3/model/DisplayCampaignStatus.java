/*
 * Groups the detailed CampaignStatus values into six display statuses. Each display status holds
 * the list of statuses it covers, read through getCampaignStatus.
 */
package com.zoho.ma.domain.campaignV3.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayCampaignStatus {
    /**
     * DRAFT gathers four statuses, including both review-pending ones. No CampaignStatus appears
     * in two groups, and CANCELLED and STOPPED appear in none.
     */
    DRAFT(CollectionsKt.listOf(CampaignStatus.DRAFT, CampaignStatus.REVIEWED, CampaignStatus.TO_BE_REVIEWED, CampaignStatus.CONTENT_TO_BE_REVIEWED)),
    SENT(CollectionsKt.listOf(CampaignStatus.SENT)),
    SCHEDULED(CollectionsKt.listOf(CampaignStatus.SCHEDULED, CampaignStatus.SCHEDULED_AFTER_REVIEWED)),
    IN_PROGRESS(CollectionsKt.listOf(
            CampaignStatus.IN_PROGRESS,
            CampaignStatus.IN_TESTING,
            CampaignStatus.AB_TESTING,
            CampaignStatus.SENDING_SHORTLY
    )),
    PAUSED(CollectionsKt.listOf(CampaignStatus.PAUSED)),
    RUNNING(CollectionsKt.listOf(CampaignStatus.RUNNING));

    private static final EnumEntries<DisplayCampaignStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<CampaignStatus> campaignStatus;

    DisplayCampaignStatus(List<? extends CampaignStatus> campaignStatus) {
        // The unchecked cast stores the wildcard-typed list as List<CampaignStatus> so the getter
        // can return it typed. The list from listOf is kept as given, not copied.
        this.campaignStatus = (List<CampaignStatus>) campaignStatus;
    }

    public static EnumEntries<DisplayCampaignStatus> getEntries() {
        return $ENTRIES;
    }

    public final List<CampaignStatus> getCampaignStatus() {
        return campaignStatus;
    }
}
