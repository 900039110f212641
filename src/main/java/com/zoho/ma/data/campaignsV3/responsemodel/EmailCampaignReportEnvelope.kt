/*
 * Wraps a nullable EmailCampaignReportV3 read from the JSON key "reports".
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignReportEnvelope(
    val reports: EmailCampaignReportV3?
)
