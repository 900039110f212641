/*
 * Decodes the reply to an SMS campaign originator update; no field has a default, so decoding
 * fails when any of the four keys is missing.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsOriginatorsUpdateResponse (

	@SerialName("sms_campaign_name")
	val smsCampaignName : String,

	@SerialName("status_message")
	val statusMessage : String,

	@SerialName("status_code")
	val statusCode : Long,

	@SerialName("sms_campaign_id")
	val smsCampaignID : String
)
