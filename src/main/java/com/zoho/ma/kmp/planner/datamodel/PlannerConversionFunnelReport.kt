/*
 * Wraps an optional funnel entry list, which defaults to null rather than empty.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerConversionFunnelReport(
    val conversionFunnel: List<PlannerConversionFunnel>? = null
)
