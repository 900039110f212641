/*
 * Decodes leads_growth_reports into LeadsGrowthSplitReport items; an absent key defaults to an
 * empty list instead of failing.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLeadsGrowthSplitResponse(
    @SerialName("leads_growth_reports")
    val leadsGrowthReports: List<LeadsGrowthSplitReport> = emptyList()
)
