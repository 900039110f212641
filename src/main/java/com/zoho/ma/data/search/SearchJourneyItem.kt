/*
 * Models one journey result from a search response, decoded with kotlinx.serialization.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON lacking any key still decode; SerialName maps the snake_case keys.
 */
@Serializable
data class SearchJourneyItem(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    @SerialName("created_on") val createdOn: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
