/*
 * Holds one list entry decoded by kotlinx.serialization, mapping snake_case keys onto Kotlin
 * properties.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payloads missing created_on, name, id or created_by fail to decode, while absent counts and
 * status become null.
 */
@Serializable
data class ListResponse(
    @SerialName("list_contact_count")
    val listContactCount: Long? = null,
    @SerialName("created_on")
    val createdOn: String,
    val name: String,
    val id: String,
    @SerialName("created_by")
    val createdBy: String,
    val status: Long? = null,
    @SerialName("tag_contacts_count")
    val tagContactsCount: Long? = null
)
