/*
 * Holds the campaign validation result read from JSON, if the response has one.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing campaign_validation key decodes to null through the default.
 */
@Serializable
class WhatsappValidateResponse(@SerialName("campaign_validation") val campaignValidation: WhatsappCampaignValidation? = null)
