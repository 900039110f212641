/*
 * Holds one planner entry with the same keys as ListResponse, except that status decodes as Int
 * rather than Long.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A status value outside the Int range fails to decode, and absent optional fields become null.
 */
@Serializable
data class PlannerResponse(
    @SerialName("list_contact_count")
    val listContactCount: Long? = null,
    @SerialName("created_on")
    val createdOn: String,
    val name: String,
    val id: String,
    @SerialName("created_by")
    val createdBy: String,
    val status: Int? = null,
    @SerialName("tag_contacts_count")
    val tagContactsCount: Long? = null
)
