/*
 * Holds a tag's name, color and id, and kotlinx.serialization requires all three snake_case keys.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagInfo(
    @SerialName("tag_name") val tagName: String,
    @SerialName("tag_color") val tagColor: String,
    @SerialName("tag_id") val tagId: String
)
