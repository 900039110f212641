/*
 * Models one tag from search results as a class decoded by kotlinx.serialization.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes, and SerialName maps the
 * snake_case keys.
 */
@Serializable
data class SearchTagItem(
    val id: String? = null,
    val name: String? = null,
    @SerialName("tag_contacts_count") val tagContactsCount: Long? = null,
    @SerialName("created_on") val createdOn: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
