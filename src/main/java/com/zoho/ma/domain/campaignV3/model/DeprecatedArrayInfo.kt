/*
 * Serializable segment and list references, each by name and id, read from snake_case JSON keys.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeprecatedArrayInfo(
    @SerialName("segment_name") val segmentName: String = "",
    @SerialName("list_name") val listName: String = "",
    @SerialName("segment_id") val segmentId: String = "",
    @SerialName("list_id") val listId: String = ""
)
