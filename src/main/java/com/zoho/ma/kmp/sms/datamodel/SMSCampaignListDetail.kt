/*
 * Summarises one listed campaign with every field non-null, unlike CloneSmsCampaign; creation and
 * update times appear as Long values and as strings.
 */
package com.zoho.ma.kmp.sms.datamodel

data class  SMSCampaignListDetail(
    val smsCampaignName: String,
    val smsCampaignStatus: String,
    val createdTimeMs: Long,
    val clickedCount: Int,
    val deliveredCount: Int,
    val updatedTimeMs: Long,
    val smsGateway: String,
    val createdDate: String,
    val updatedDate: String,
    val createdBy: String,
    val smsCampaignId: String,
    val zuid: Int
)
