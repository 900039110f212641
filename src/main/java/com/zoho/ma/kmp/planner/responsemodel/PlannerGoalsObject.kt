/*
 * Decodes one planner goal, where segment_type_id, value and ui_type_id are required integers.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerGoalsObject(
    @SerialName("drilldown_options")
    val drilldownOptions: List<DrilldownOptionObject>? = null,
    @SerialName("segment_type_id")
    val segmentTypeId: Int,
    val value: Int,
    @SerialName("ui_type_id")
    val uiTypeId: Int
)
