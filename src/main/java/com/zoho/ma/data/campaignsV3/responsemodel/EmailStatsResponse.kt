/*
 * Wraps the list under the stats_over_time_report key, which must be present because the property
 * has no default value.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.EmailStatsReports
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailStatsResponse(
    @SerialName("stats_over_time_report")
    val emailStatsReport : List<EmailStatsReports>,
)
