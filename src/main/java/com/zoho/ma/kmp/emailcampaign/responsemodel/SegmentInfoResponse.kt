/*
 * Decodes one segment entry from JSON, the element type of the recipient model's segment array.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required because no field has a default.
 */
@Serializable
data class SegmentInfoResponse(
    @SerialName("segment_name") val segmentName: String,
    @SerialName("segment_id") val segmentId: String,
    @SerialName("is_feature_locked") val isFeatureLocked: Boolean,
)
