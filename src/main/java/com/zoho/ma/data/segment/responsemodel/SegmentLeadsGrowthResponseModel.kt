/*
 * Wraps a single leads-growth series list decoded from JSON.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing leads_growth_reports key decodes to an empty list.
 */
@Serializable
data class SegmentLeadsGrowthResponseModel(
    @SerialName("leads_growth_reports")
    val leadsGrowthReports: List<LeadsGrowthData> = emptyList()
)
