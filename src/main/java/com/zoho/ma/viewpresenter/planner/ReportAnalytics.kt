/*
 * Requests report analytics for the current planner between the two dates, using all visitors when
 * no visitor type is chosen.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState

/**
 * currentDate must be non-null; the !! throws NullPointerException otherwise.
 */
suspend fun PlannerDetailFragment.getReportAnalytics(startingDate: String, currentDate: String?): DataState<PlannerReportAnalytics> =
    plannerDetailViewModel.getReportAnalytics(
        Globals.portalId,
        Globals.workspaceId,
        args.plannerId,
        visitorType ?: PlannerVisitorType.ALL_VISITORS,
        startingDate,
        currentDate!!
    )
