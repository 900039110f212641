/*
 * Decodes a JSON reply about a contact, holding counts, deletion status, a lead ID string, a zuid
 * and nested license breach details.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import com.zoho.ma.kmp.common.LicenseBreachDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding fails if any key, including the nested object,
 * is absent.
 */
@Serializable()
data class ContactResponseObject(
    @SerialName("license_breach_details")
    val licenseBreachDetails: LicenseBreachDetails,
    @SerialName("total_count")
    val totalCount: Long,
    @SerialName("is_newly_added")
    val isNewlyAdded: Boolean,
    @SerialName("deletion_status")
    val deletionStatus: Long,
    @SerialName("lead_id")
    val leadID: String,
    val zuid: Long
)
