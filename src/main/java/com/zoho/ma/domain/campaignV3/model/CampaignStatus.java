/*
 * Lists campaign states, each paired with a fixed status string returned by getStatusValue;
 * getEntries exposes all constants in declaration order.
 */
package com.zoho.ma.domain.campaignV3.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CampaignStatus {
    DRAFT("Draft") ,
    REVIEWED("Reviewed"),
    TO_BE_REVIEWED("ToBeReviewed"),
    CONTENT_TO_BE_REVIEWED("ContentToBeReviewed"),
    SENT("Sent"),
    SCHEDULED("Scheduled"),
    SCHEDULED_AFTER_REVIEWED("ScheduledAfterReviewed"),
    IN_PROGRESS("InProgress"),
    IN_TESTING("InTesting"),
    AB_TESTING("ABTesting"),
    SENDING_SHORTLY("SendingShortly"),
    PAUSED("Paused"),
    /**
     * The stored string is not always the constant name: CANCELLED carries "Canceled" and RUNNING
     * carries lower-case "running". Comparisons against these strings therefore cannot use name().
     */
    CANCELLED("Canceled"),
    STOPPED("Stopped"),
    RUNNING("running");

    private static final EnumEntries<CampaignStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String statusValue;

    CampaignStatus(String statusValue) {
        this.statusValue = statusValue;
    }

    public static EnumEntries<CampaignStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getStatusValue() {
        return statusValue;
    }
}
