/*
 * Holds one funnel stage's name and count, read from the JSON keys conversion_name and count.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerConversionFunnelObject(
    @SerialName("conversion_name")
    val conversionName: String,
    val count:          Long,
)
