/*
 * Actions a campaign can offer, converted to and from text by CampaignActionMapper.
 */
package com.zoho.campaigns.campaign

enum class CampaignAction{
    SEND_OR_SCHEDULE,
    SCHEDULE,
    SEND_FOR_REVIEW,
    PAUSE,
    RESUME,
    CANCEL_SCHEDULE,
    RESCHEDULE,
    NO_CONTENT,
    NO_RECIPIENT,
    OTHER
}
