/*
 * Holds one journey record decoded from JSON with kotlinx.serialization, where SerialName maps the
 * snake_case keys onto these properties.
 */
package com.zoho.ma.data.journey.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the template ID and the two data collection dates may be absent, decoding to null; any
 * other missing key makes decoding fail.
 */
@Serializable
data class JourneyResponse(
    @SerialName("leads_entered") val leadsEntered: Long,
    @SerialName("no_contacts_entered") val noContactsEntered: Boolean,
    @SerialName("created_on") val createdOn: String,
    val name: String,
    @SerialName("selected_template_id") val selectedTemplateID: String? = null,
    val id: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("leads_exited") val leadsExited: Long,
    val status: Long,
    @SerialName("data_collection_start_date") val dataCollectionStartDate: String? = null,
    @SerialName("data_collection_end_date") val dataCollectionEndDate: String? = null
)
