/*
 * Wraps the campaign's full report set, decoded from the required JSON key all_reports.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignReportsResponse(
    @SerialName("all_reports")
    var allReports: EmailCampaignAllReportsResponse
)
