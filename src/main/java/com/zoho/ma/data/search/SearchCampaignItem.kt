package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a single campaign item in the search response.
 *
 * All fields are optional.
 *
 * @property id The identifier of the campaign.
 * @property name The name of the campaign.
 * @property subject The subject of the campaign.
 * @property cmpType The campaign type.
 * @property status The current status of the campaign.
 * @property createdOn When the campaign was created, as a number.
 * @property createdDate The creation date as a string.
 * @property createdBy Who created the campaign.
 */
@Serializable
data class SearchCampaignItem(
    val id: String? = null,
    val name: String? = null,
    val subject: String? = null,
    @SerialName("cmp_type")
    val cmpType: String? = null,
    val status: String? = null,
    @SerialName("created_on")
    val createdOn: Double? = null,
    @SerialName("created_date")
    val createdDate: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null
)
