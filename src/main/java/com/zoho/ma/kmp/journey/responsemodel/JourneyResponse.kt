/*
 * Describes one journey decoded from JSON by kotlinx.serialization, which maps the snake_case keys
 * to these properties.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the template id and the two data collection dates default to null when absent; any other
 * missing key makes decoding throw.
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
	@SerialName("data_collection_end_date") val dataCollectionEndDate: String? = null,
)
