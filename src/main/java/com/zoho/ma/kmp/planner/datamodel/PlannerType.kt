/*
 * Pairs the plannerType string with its integer plannerTypeId.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerType(
    val plannerType: String,
    val plannerTypeId: Int,

)
