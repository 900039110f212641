/*
 * Decodes a JSON response listing email campaigns linked to a contact, with snake_case keys mapped
 * by kotlinx.serialization; status flag, code and message sit beside the entity list and a total
 * count.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedEmailCampaignsResponse(
    @SerialName("status_message") val statusMessage: String,

    @SerialName("status_code") val statusCode: Long,

    val entities: List<AssociatedEmailCampaign>,

    @SerialName("total_count") val totalCount: Long,

    val status: Boolean
)
