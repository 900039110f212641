package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

/**
 * Revenue grouped by source.
 */
@Serializable
data class RevenueBySourceResponse(
    val sources: List<RevenueSourceResponse> = emptyList()
)
