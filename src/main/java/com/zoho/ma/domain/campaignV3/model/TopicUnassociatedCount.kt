/*
 * Holds one decoded record of topic-unassociated counts, exclude and limit-exempt counts, and
 * license-breach details, mapping snake_case JSON keys onto Kotlin properties.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * No property has a default, so decoding fails if any key is absent; counts arrive as strings, not
 * numbers.
 */
@Serializable
data class TopicUnassociatedCount(
    val id: String,
    @SerialName("license_breach_details") val licenseBreachDetail: String,
    @SerialName( "exclude_enabled") val excludeEnabled: Boolean,
    @SerialName("topic_unassociated_count") val topicUnassociatedCount: String,
    @SerialName( "topic_unassociated_exclude_count") val topicUnassociatedExcludeCount: String,
    @SerialName( "topic_unassociated_limit_exempt_count") val topicUnAssociatedLimitExemptCount: String
)
