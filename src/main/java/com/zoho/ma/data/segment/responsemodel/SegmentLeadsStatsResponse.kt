/*
 * Carries total, reachable and excluded lead metrics for a segment.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

/**
 * Any absent metric key decodes to null.
 */
@Serializable
data class SegmentLeadsStatsResponse(
    val total: LeadsStatMetric? = null,
    val reachable: LeadsStatMetric? = null,
    val excluded: LeadsStatMetric? = null
)
