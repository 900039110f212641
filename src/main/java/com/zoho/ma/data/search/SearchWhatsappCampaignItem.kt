package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Single WhatsApp campaign. */
@Serializable
data class SearchWhatsappCampaignItem(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
