package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for custom segment info.
 */
@Serializable
data class CustomSegmentInfoResponse(
    @SerialName("custom_segment_name")
    val customSegmentName: String,

    @SerialName("custom_segment_id")
    val customSegmentId: String,

    @SerialName("is_feature_locked")
    val isFeatureLocked: String

)
