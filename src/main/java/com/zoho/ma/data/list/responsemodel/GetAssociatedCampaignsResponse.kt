/*
 * Decodes associated campaigns with total_count, an Int kept separate from the list's own size.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAssociatedCampaignsResponse(
    val campaigns: List<Campaign>,
    @SerialName("total_count") val totalCount: Int
)
