/*
 * Decodes a reply whose associated_tags array becomes a list of AssociatedTag entries.
 */
package com.zoho.ma.data.contactdetail.tags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, since no property has a default, so a missing key makes decoding throw.
 */
@Serializable
data class AssociatedTagResponse(

    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("associated_tags") val associatedTags: List<AssociatedTag>,
    val status: Boolean,
)
