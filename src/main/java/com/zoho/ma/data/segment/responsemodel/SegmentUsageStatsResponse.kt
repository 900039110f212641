package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapper for segment usage stats.
 */
@Serializable
data class SegmentUsageStatsResponse(
    /** List of module usage stats for the segment */
    @SerialName("usage_reports") val usageReports: List<SegmentUsageStat> = emptyList(),
)
