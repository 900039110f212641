/*
 * Every field is a non-null String, including updatedTimeMs, which SmsCampaignReScheduleDetail
 * holds as Long.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SMSCampaignUpdate(
    val smsCampaignName: String,
    val status: String,
    val updatedTimeMs: String,
    val updatedDate: String,
    val smsCampaignId: String,
)
