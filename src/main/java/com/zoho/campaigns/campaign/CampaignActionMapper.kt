/*
 * Translates between action strings and CampaignAction values, with exactly one string per
 * constant in each direction. A value written by getLocalValue reads back to the same constant
 * through getCampaignAction.
 */
package com.zoho.campaigns.campaign

object CampaignActionMapper {

    /**
     * Matching is exact and case-sensitive, so "Schedule" is not "schedule". Any string not listed
     * throws IllegalArgumentException rather than falling back to OTHER.
     */
    fun getCampaignAction(value: String): CampaignAction {
        return when (value) {
            "send/schedule" -> CampaignAction.SEND_OR_SCHEDULE
            "schedule" -> CampaignAction.SCHEDULE
            "sendforreview" -> CampaignAction.SEND_FOR_REVIEW
            "stopCampaign" -> CampaignAction.PAUSE
            "restartCampaign" -> CampaignAction.RESUME
            "cancelSchedule" -> CampaignAction.CANCEL_SCHEDULE
            "reschedule" -> CampaignAction.RESCHEDULE
            "Content not available" -> CampaignAction.NO_CONTENT
            "No recipients found" -> CampaignAction.NO_RECIPIENT
            "no action" -> CampaignAction.OTHER
            else -> {
                throw IllegalArgumentException("invalid campaign action : $value")
            }
        }
    }

    /**
     * Inverse of getCampaignAction. The else branch is reached only for a null argument, which
     * throws with "null" in the message.
     */
    fun getLocalValue(campaignAction: CampaignAction?): String {
        return when (campaignAction) {
            CampaignAction.SEND_OR_SCHEDULE -> "send/schedule"
            CampaignAction.SCHEDULE -> "schedule"
            CampaignAction.SEND_FOR_REVIEW -> "sendforreview"
            CampaignAction.PAUSE -> "stopCampaign"
            CampaignAction.RESUME -> "restartCampaign"
            CampaignAction.CANCEL_SCHEDULE -> "cancelSchedule"
            CampaignAction.RESCHEDULE -> "reschedule"
            CampaignAction.NO_CONTENT -> "Content not available"
            CampaignAction.NO_RECIPIENT -> "No recipients found"
            CampaignAction.OTHER -> "no action"
            else -> {
                throw IllegalArgumentException("invalid campaign action : ${campaignAction?.name}")
            }
        }
    }
}
