/*
 * Carries only a campaign name, which may be null.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SMSCampaignSchedule(
    val smsCampaignName: String?
)
