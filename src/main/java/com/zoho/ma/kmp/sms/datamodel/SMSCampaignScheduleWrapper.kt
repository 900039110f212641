/*
 * Carries optional schedule and reschedule payloads, each defaulting to null when omitted.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SMSCampaignScheduleWrapper(
    val schedule: SMSCampaignSchedule? = null,
    val reschedule: SMSCampaignReschedule? = null
)
