/*
 * Models one library search result decoded with kotlinx.serialization.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let partial JSON decode; unlike the journey item, it has a type but no status or
 * created_on.
 */
@Serializable
data class SearchLibraryItem(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
