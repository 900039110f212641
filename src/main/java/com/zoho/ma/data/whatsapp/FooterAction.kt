/*
 * Holds one footer action decoded from JSON.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so even an empty JSON object decodes; value keeps its own name as
 * key.
 */
@Serializable
data class FooterAction(
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    @SerialName("type_of_action")
    val typeOfAction: String? = null,
    val value: String? = null
)
