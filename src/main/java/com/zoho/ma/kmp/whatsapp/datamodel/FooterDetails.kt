/*
 * Serializable footer holding optional content; a missing content key decodes to null.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FooterDetails(
    @SerialName("content")
    val content: String? = null,
)
