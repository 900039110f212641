/*
 * Holds the summary fields of a cloned WhatsApp campaign. Each is a nullable String that defaults
 * to null, the millisecond timestamp included.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

data class CloneWhatsappCampaign(
    val createdBy: String? = null,
    val createdDate: String? = null,
    val createdTimeMillis: String? = null,
    val whatsappCampaignId: String? = null,
    val whatsappCampaignName: String? = null,
    val whatsappCampaignStatus: String? = null
)
