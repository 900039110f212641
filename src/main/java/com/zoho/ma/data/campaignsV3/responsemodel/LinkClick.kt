/*
 * Decodes one link's click count, id and URL from JSON; each may be null.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkClick(
    val clicks: Int?,
    @SerialName("link_id") val linkId: Long?,
    val url: String?
)
