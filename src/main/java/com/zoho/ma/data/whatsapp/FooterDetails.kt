/*
 * Serializable footer holding optional text content, null when absent.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.Serializable

@Serializable
data class FooterDetails(
    val content: String? = null
)
