/*
 * Holds one tag's name, color and id, read from the snake_case JSON keys tag_name, tag_color and
 * tag_id.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagInfoResponse(
    @SerialName("tag_name") val tagName: String,
    @SerialName("tag_color") val tagColor: String,
    @SerialName("tag_id") val tagId: String
)
