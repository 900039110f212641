/*
 * Serializable message-body settings read from snake_case JSON keys; every field defaults to null,
 * so absent keys decode without error.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BodyDetails(
    @SerialName("unsubscribe_text_prefix") val unsubscribeTextPrefix: String? = null,
    @SerialName("unsubscribe_link") val unsubscribeLink: String? = null,
    @SerialName("unsubscribe_text_suffix") val unsubscribeTextSuffix: String? = null,
    @SerialName("add_unsubscribe") val addUnsubscribe: Boolean? = null,
    @SerialName("shortened_url") val shortenedURL: String? = null,
    val content: String? = null
)
