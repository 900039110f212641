/*
 * Wraps the credit details read from the credits_info key, which stay null when that key is
 * absent.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCreditsResponse(
    @SerialName("credits_info") val creditsInfo: WhatsappCreditsInfo? = null
)
