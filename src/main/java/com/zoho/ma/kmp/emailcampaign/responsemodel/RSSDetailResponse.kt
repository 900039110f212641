/*
 * Wraps RSSDetailData, which is read from the top-level JSON key rss_details.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RSSDetailResponse(
    @SerialName("rss_details") val rssDetails: RSSDetailData
)
