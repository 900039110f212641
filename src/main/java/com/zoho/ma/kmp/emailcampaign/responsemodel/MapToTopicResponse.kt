/*
 * Wraps the campaign_details object of a map-to-topic JSON response.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapToTopicResponse(
    @SerialName("campaign_details") val detail: MapToTopicResponseData
)
