/*
 * Holds a tag list response; total_count and tags have no defaults, so decoding needs both keys.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagResponse(
    @SerialName("total_count") val totalCount: Int,
    @SerialName("tags") val tags: List<Tags>,
)
