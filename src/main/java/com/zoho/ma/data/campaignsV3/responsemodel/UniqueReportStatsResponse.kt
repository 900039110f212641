/*
 * Decodes the JSON key "unique_reports" directly into the domain UniqueReports model through
 * kotlinx.serialization.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.UniqueReports
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniqueReportStatsResponse(
    @SerialName("unique_reports")
    val uniqueReports: UniqueReports,
)
