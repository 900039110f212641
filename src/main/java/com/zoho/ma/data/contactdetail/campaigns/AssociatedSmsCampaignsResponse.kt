/*
 * Decodes an SMS campaign list reply with kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so a reply missing any key fails to decode.
 */
@Serializable
data class AssociatedSmsCampaignsResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    val entities: List<AssociatedSmsCampaign>,
    @SerialName("total_count") val totalCount: Long,
    val status: Boolean,
)
