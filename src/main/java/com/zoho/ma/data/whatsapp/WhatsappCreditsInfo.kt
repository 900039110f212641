/*
 * Carries available and required credit amounts; either stays null when the JSON omits it.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCreditsInfo(
    @SerialName("available_credits") val availableCredits: Double? = null,
    @SerialName("required_credits") val requiredCredits: Double? = null
)
