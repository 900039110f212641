/*
 * A serializable record of a segment's name, creator and counts; no field has a default, so every
 * key must be present or decoding fails.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys to camelCase properties.
 */
@Serializable
data class SegmentResponse(
    @SerialName("created_on")
    val createdOn: Long,
    @SerialName("unsub_count")
    val unsubCount: Long,
    val name: String,
    val id: String,
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("contacts_count")
    val contactsCount: Long
)
