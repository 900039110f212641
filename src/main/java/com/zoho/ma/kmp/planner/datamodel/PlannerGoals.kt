/*
 * Goal settings stored as integer ids and a value, with optional drilldown options defaulting to
 * null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerGoals(
    val drilldownOptions: List<DrilldownOption>? = null,
    val segmentTypeId: Int,
    val value: Int,
    val uiTypeId: Int
)
