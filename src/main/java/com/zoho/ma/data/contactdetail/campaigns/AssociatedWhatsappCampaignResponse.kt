/*
 * Decodes a WhatsApp campaign list reply with kotlinx.serialization; keys without SerialName, such
 * as entities and status, must match the JSON names exactly.
 */
package com.zoho.ma.data.contactdetail.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedWhatsappCampaignResponse(
	@SerialName("status_message") val statusMessage: String,
	@SerialName("status_code") val statusCode: Long,
	val entities: List<Entity>,
	@SerialName("total_count") val totalCount: Long,
	val status: Boolean
)
