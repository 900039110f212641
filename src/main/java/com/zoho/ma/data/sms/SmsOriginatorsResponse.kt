/*
 * Status wrapper for an originators reply: message and code must be present, while from defaults
 * to null when missing.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsOriginatorsResponse (

	@SerialName("status_message")
	val statusMessage : String,

	@SerialName("status_code")
	val statusCode : Long,

	val from : SmsOriginatorsFrom? = null
)
