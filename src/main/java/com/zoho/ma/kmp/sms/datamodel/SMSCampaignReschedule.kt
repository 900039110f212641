/*
 * Wraps one rescheduled campaign's detail in a non-null smsCampaign field.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SMSCampaignReschedule(
    val smsCampaign: SmsCampaignReScheduleDetail
)
