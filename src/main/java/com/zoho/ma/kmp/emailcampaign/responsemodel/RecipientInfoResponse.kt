/*
 * Decodes a recipient description from JSON into a required type string plus four optional arrays
 * of nested list, custom segment, tag and segment entries.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent array key decodes to null rather than to an empty list, so callers must handle null
 * for each array.
 */
@Serializable
data class RecipientInfoResponse(
    @SerialName("recipient_type") val recipientType: String,
    @SerialName("list_info_array") val listInfoArray: List<ListInfoResponse>? = null,
    @SerialName("customseg_info_array") val customSegInfoArray: List<CustomSegmentInfoResponse>? = null,
    @SerialName("tag_info_array") val tagInfoArray: List<TagInfoResponse>? = null,
    @SerialName("segment_info_array") val segmentInfoArray: List<SegmentInfoResponse>? = null,
)
