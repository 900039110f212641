/*
 * Decodes one funnel-chart stage; no property has a default, so a missing key makes decoding fail.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceDashboardFunnelChartStatResponse(
    val percentage: Int,
    val name: String,
    val count: Int
)
