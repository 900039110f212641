/*
 * Serializable request body for a paged WhatsApp campaign list, with an optional folder id and
 * status criteria.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCampaignListRequest(
    @SerialName("from_index")
    val fromIndex: Int,
    val limit: Int,
    @SerialName("folder_id") val folderId: String? = null,
    val criteria: CriteriaGroup? = null,
)
