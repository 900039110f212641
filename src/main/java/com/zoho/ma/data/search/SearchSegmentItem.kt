/*
 * Kotlinx serialization model for one segment item; every field is nullable with a null default,
 * so JSON that omits any key still decodes, leaving that property null, and creation time arrives
 * as both a number and a string.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSegmentItem(
    val id: String? = null,

    val name: String? = null,

    @SerialName(value = "contacts_count")
    val contactsCount: Long? = null,

    @SerialName(value = "unsub_count")
    val unsubCount: Long? = null,

    @SerialName(value = "created_on")
    val createdOn: Double? = null,

    @SerialName(value = "created_date")
    val createdDate: String? = null,

    @SerialName(value = "created_by")
    val createdBy: String? = null,
)
