/*
 * Describes one RSS campaign's schedule, feed and send details as decoded from JSON by
 * kotlinx.serialization.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class RSSDetailData(
    @SerialName("nextscheduletime") val nextScheduleTime: String,
    @SerialName("rss_master_campaign_id") val rssMasterCampaignID: String,
    @SerialName("rss_feed_url") val rssFeedURL: String,
    @SerialName("rss_send_details") val rssSendDetails: RSSSendDetail,
    @SerialName("rss_status") val rssStatus: String
)
