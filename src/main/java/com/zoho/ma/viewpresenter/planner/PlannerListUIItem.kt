/*
 * Holds the display values for one planner row in a list, as a BaseViewItem. Being a data class,
 * it compares and copies by all of its listed fields.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.kmp.planner.PlannerStatus
import com.zoho.ma.kmp.planner.PlannerVisitorType

/**
 * Only isCrmIntegrated is optional, and it defaults to null.
 */
data class PlannerListUIItem(
    val plannerId: String,
    val createdDate: String,
    val isCrmIntegrated: Boolean? = null,
    val modifiedTime: Long,
    val plannerName: String,
    val userName: String,
    val plannerType: String,
    val modifiedBy: Long,
    val createdBy: Long,
    val status: PlannerStatus,
    val visitorType: PlannerVisitorType,
    val actualCreatedMillis: Long,
    val actualPlannerType: Int,
    val createdDateWithDayMonthYear: String,
) : BaseViewItem()
