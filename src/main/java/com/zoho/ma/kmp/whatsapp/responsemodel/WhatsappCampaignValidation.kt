package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Validation result of a campaign, with its errors and alerts.
 */
@Serializable
class WhatsappCampaignValidation(
    @SerialName("is_valid") val isValid: Boolean = false,
    @SerialName("errors") val errors: List<WhatsappValidationItem> = emptyList(),
    @SerialName("alerts") val alerts: List<WhatsappValidationItem> = emptyList(),
)
