/*
 * Decodes a campaign's topic-mapping fields from JSON; none has a default, so decoding fails if
 * any key is absent.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapToTopicResponseData(
    @SerialName("lawful_basis") val lawfulBasis: Int,
    @SerialName("topic_id") val topicId: String,
    val status: String,
    @SerialName("map_to_topic") val mapToTopic: Boolean
)
