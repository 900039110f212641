/*
 * Serializable custom segment name and id, read from snake_case keys; the feature-lock flag stays
 * a string, not a Boolean.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomSegmentInfo(
    @SerialName("custom_segment_name")
    val customSegmentName: String,
    @SerialName("custom_segment_id")
    val customSegmentId: String,
    @SerialName("is_feature_locked")
    val isFeatureLocked: String
)
