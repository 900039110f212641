/*
 * Holds a campaign's recipient selection, mapped between snake_case JSON keys and Kotlin
 * properties by kotlinx.serialization.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only recipientType is required; each array defaults to null, so a key missing from the JSON
 * decodes as null rather than an empty list.
 */
@Serializable
data class Recipient(
    @SerialName("recipient_type")
    val recipientType: String,

    @SerialName("list_info_array")
    val listInfoArray: List<ListInfo>? = null,

    @SerialName("customseg_info_array")
    val customSegInfoArray: List<CustomSegmentInfo>? = null,

    @SerialName("tag_info_array")
    val tagInfoArray: List<TagInfo>? = null,

    @SerialName("segment_info_array")
    val segmentInfoArray: List<SegmentInfo>? = null,

    @SerialName("deprecated_array")
    val deprecatedArray: List<DeprecatedArrayInfo>? = null
)
