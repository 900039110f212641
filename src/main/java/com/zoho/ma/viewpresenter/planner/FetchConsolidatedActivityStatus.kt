/*
 * Suspends while the view model loads consolidated activity status for the global portal,
 * workspace, planner and visitor type.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals

suspend fun PlannerReportFragment.fetchConsolidatedActivityStatus(
    startDate: String,
    current: String?
) = plannerDetailViewModel.getConsolidatedActivityStatus(
    Globals.portalId,
    Globals.workspaceId,
    args.plannerId,
    args.visitorType,
    startDate,
    current!!
)
