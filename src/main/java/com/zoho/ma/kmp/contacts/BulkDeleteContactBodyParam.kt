package com.zoho.ma.kmp.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing the body parameter for bulk deleting contacts.
 * @param leadIds The list of lead IDs to delete.
 */
@Serializable
data class BulkDeleteContactBodyParam(
    @SerialName("lead_ids")
    val leadIds: List<String>,
)
