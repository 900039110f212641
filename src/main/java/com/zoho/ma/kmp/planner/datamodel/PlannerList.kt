/*
 * Holds one planner's fields as an immutable value; only isCrmIntegrated may be left out, and it
 * then defaults to null.
 */
package com.zoho.ma.kmp.planner.datamodel

import com.zoho.ma.kmp.planner.PlannerStatus
import com.zoho.ma.kmp.planner.PlannerVisitorType

data class PlannerList(
    val plannerId: String,
    val createdTime: Long,
    val isCrmIntegrated: Boolean? = null,
    val modifiedTime: Long,
    val plannerName: String,
    val userName: String,
    val plannerType: Int,
    val modifiedBy: Long,
    val createdBy: Long,
    val status: PlannerStatus,
    val visitorType: PlannerVisitorType

)
