package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single list entry returned by search.
 */
@Serializable
data class SearchListItem(
    @SerialName("id") val id: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("list_contact_count") val listContactCount: Long? = null,
    @SerialName("created_on") val createdOn: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null
)
