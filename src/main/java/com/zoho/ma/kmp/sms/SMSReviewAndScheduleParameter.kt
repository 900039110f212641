package com.zoho.ma.kmp.sms

/**
 * Represents the parameters for reviewing and scheduling an SMS campaign.
 *
 * @property portalId The ID of the portal.
 * @property workSpaceId The ID of the workspace.
 * @property smsCampaignId The ID of the SMS campaign.
 * @property scheduledTime The scheduled time for the campaign.
 * @property timezone The timezone for the scheduled time.
 */
public open class SMSReviewAndScheduleParameter(
    portalId: String,
    workSpaceId: String,
    smsCampaignId:String,
    public val scheduledTime: String,
    public val timezone: String
) : SmsParameter(portalId, workSpaceId, smsCampaignId)
