/*
 * Serializable tag record that maps the snake_case JSON keys tag_name, tag_color, tag_description
 * and tag_id onto Kotlin properties.
 */
package com.zoho.ma.data.tags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    @SerialName("tag_name")
    val tagName: String,
    @SerialName("tag_color")
    val tagColor: String,
    @SerialName("tag_description")
    val tagDescription: String,
    @SerialName("tag_id")
    val tagID: String
)
