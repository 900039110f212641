/*
 * Wraps a cloned campaign, which cannot be null, with a status code and message.
 */
package com.zoho.ma.kmp.sms.datamodel

data class CloneSmsCampaignDataModel(
    val statusCode: Long,
    val statusMessage: String,
    val smsCampaign: CloneSmsCampaign
)
