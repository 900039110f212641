/*
 * Wraps one campaign report, and a missing or null reports key decodes to null.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCampaignReportResponse(
  val reports: WhatsappCampaignReport? = null
)
