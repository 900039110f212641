/*
 * Decodes one contact view from JSON: its id, name, numeric type, and flags for all-contact and
 * negative views.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A plain class, not a data class, so instances compare by identity and get no generated copy.
 */
@Serializable()
class ContactViewResponse(
    @SerialName("is_all_contact_view")
    val isAllContactView: Boolean,
    @SerialName("view_id")
    val viewId: String,
    @SerialName("view_type")
    val viewType: Int,
    @SerialName("view_name")
    val viewName: String,
    @SerialName("is_negative_view")
    val isNegativeView: Boolean
)
