/*
 * Holds the body settings of a WhatsApp message, with snake_case JSON keys given through
 * SerialName. Every field is nullable and defaults to null, so keys missing from the JSON decode
 * without error.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BodyDetails(
    @SerialName("unsubscribe_text_prefix")
    val unsubscribeTextPrefix: String? = null,
    @SerialName("unsubscribe_link")
    val unsubscribeLink: String? =null,
    @SerialName("unsubscribe_text_suffix")
    val unsubscribeTextSuffix: String? = null,
    @SerialName("add_unsubscribe")
    val addUnsubscribe:Boolean? = null,
    @SerialName("shortened_url")
    val shortenedURL:String? = null,
    @SerialName("content")
    val content:String? = null
)
