/*
 * Holds the four optional recipient groups as raw kotlinx JSON arrays; custom_segments maps to
 * customSegments, and any absent key stays null.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
data class Recipients(
    val lists: JsonArray? = null,
    @SerialName("custom_segments") val customSegments: JsonArray? = null,
    val segments: JsonArray? = null,
    val tags: JsonArray? = null
)
