/*
 * Holds one contact decoded from JSON: its status, classification, source and email, plus the
 * per-field entries in fields_details.
 */
package com.zoho.ma.data.contactdetail.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of these keys is absent.
 */
@Serializable
data class ContactDetail(
    @SerialName("lead_status") val leadStatus: String,
    @SerialName("lead_classification") val leadClassification: String,
    @SerialName("added_via") val addedVia: String,
    @SerialName("contact_email") val contactEmail: String,
    @SerialName("fields_details") val contactDetailsList: List<ContactFieldDetails>
)
