package com.zoho.campaigns.campaign

/**
 * Utility class that maps between local values and campaign status objects.
 * Several values may map to the same status; unrecognised values become [CampaignStatus.Unknown].
 */
object CampaignStatusMapper {

    /*
    * Maps a status value to a campaign status.
    *
    * Statuses have several value variants (lower case, capitalised, spaced and
    * server-side sub-statuses); all of them map to the same status.
    */
    fun getCampaignStatus(localStatusValue: String): CampaignStatus {
        // Matching is exact and case-sensitive, so "SENT" or "sent " falls through to Unknown with
        // the original string kept.
        return when (localStatusValue) {
            "sent", "Sent" -> {
                CampaignStatus.Sent
            } "draft", "Draft" -> {
                CampaignStatus.Draft
            } "scheduled", "Scheduled", "ScheduledAfterReviewed" -> {
                CampaignStatus.Scheduled
            } "tobereviewed", "To Be Reviewed", "ContentToBeReviewed", "RecipientToBeReviewed",
              "ContentToBeReviewed_RecipientToBeReviewed" -> {
                // Every reviewer sub-status, including the combined content and recipient one,
                // collapses into ToBeReviewed.
                CampaignStatus.ToBeReviewed
            } "reviewed", "Reviewed" -> {
                CampaignStatus.Reviewed
            } "stopped", "Stopped" -> {
                CampaignStatus.Stopped
            } "canceled", "Canceled" -> {
                CampaignStatus.Cancelled
            }
            "intesting", "InTesting", "In Testing", "ABTesting" -> {
                CampaignStatus.InTesting
            } "inprogress", "InProgress", "In Progress", "SendingShortly", "Sending Shortly" -> {
                // "SendingShortly" counts as InProgress, not Scheduled.
                CampaignStatus.InProgress
            } "paused", "Paused" -> {
                CampaignStatus.Paused
            } else -> {
                // Unknown keeps the raw value so getLocalValue can hand it back unchanged.
                CampaignStatus.Unknown(localStatusValue)
            }
        }
    }

    /*
    Maps a campaign status to its local value.
    Any new status should be added here for proper mapping.
    */
    fun getLocalValue(campaignStatus: CampaignStatus): String {
        // Known statuses give a lower-case value, and Draft gives "drafts".
        return when (campaignStatus) {
            CampaignStatus.Sent -> {
                "sent"
            } CampaignStatus.Draft -> {
                "drafts"
            } CampaignStatus.ToBeReviewed -> {
                "tobereviewed"
            } CampaignStatus.Reviewed -> {
                "reviewed"
            } CampaignStatus.Scheduled -> {
                "scheduled"
            } CampaignStatus.Stopped -> {
                "stopped"
            } CampaignStatus.Cancelled -> {
                "canceled"
            } CampaignStatus.Paused -> {
                "paused"
            } CampaignStatus.InProgress -> {
                "inprogress"
            } CampaignStatus.InTesting -> {
                "intesting"
            }
            is CampaignStatus.Unknown -> {
                campaignStatus.unknownValue
            }
            else -> {
                // Any other CampaignStatus subtype ends here and throws IllegalArgumentException
                // with no message.
                throw IllegalArgumentException()
            }
        }
    }

}
