/*
 * Decodes a tag from JSON: the count and status fields may be missing and become null, but
 * created_on, name, id and created_by must be present.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagResponse(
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
