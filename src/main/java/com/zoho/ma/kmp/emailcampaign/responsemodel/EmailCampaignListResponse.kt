/*
 * Decodes one page of campaigns along with its paging values.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only total_count and from_index are renamed. The keys limit and page match the property names.
 */
@Serializable
data class EmailCampaignListResponse(
    val campaigns: List<CampaignListDetailResponse>,
    @SerialName("total_count") val totalCount: Int,
    val limit: Int,
    val page: Int,
    @SerialName("from_index") val fromIndex: Int
)
