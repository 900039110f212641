/*
 * Suspends while the view model loads the anonymous-visitor conversion funnel for the global
 * portal, workspace and planner.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals

suspend fun PlannerReportFragment.fetchConversionFunnelForAnonVisitors(
    startDate: String,
    current: String?
) = plannerDetailViewModel.getConversionFunnelsForAnonymousVisitors(
    Globals.portalId,
    Globals.workspaceId,
    args.plannerId,
    startDate,
    current!!
)
