/*
 * Wraps the funnel stages from the JSON key conversion_funnel; if the key is absent, the list is
 * null rather than empty.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerConversionFunnelReportObject(
    @SerialName("conversion_funnel")
    val conversionFunnel: List<PlannerConversionFunnelObject>? = null,
)
