/*
 * Holds one SMS campaign search result, and absent JSON keys leave their fields null.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSmsCampaignItem(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    @SerialName("created_on") val createdOn: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
