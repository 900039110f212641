/*
 * Deserializes a segment's name, id and feature-lock flag; no field has a default, so every key
 * must be present.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentInfo(

    @SerialName("segment_name")
    val segmentName: String,
    @SerialName("segment_id")
    val segmentId: String,
    @SerialName("is_feature_locked")
    val isFeatureLocked: Boolean
)
