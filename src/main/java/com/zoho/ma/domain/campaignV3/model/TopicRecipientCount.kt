/*
 * Carries a topic's recipient, exclude and limit-exempt counts, all kept as strings, plus an
 * exclude flag and license breach details.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no SerialName, so its JSON key is simply id.
 */
@Serializable
data class TopicRecipientCount(
    val id: String,
    @SerialName("license_breach_details") val licenseBreachDetail:String,
    @SerialName("exclude_enabled") val excludeEnabled:Boolean,
    @SerialName("topic_recipient_count") val topicRecipientCount:String,
    @SerialName("topic_recipient_exclude_count") val topicRecipientExcludeCount:String,
    @SerialName("topic_recipient_limit_exempt_count") val topicRecipientLimitExemptCount:String
)
