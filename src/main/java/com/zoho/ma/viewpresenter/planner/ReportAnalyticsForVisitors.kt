/*
 * Suspending extension that fetches planner report analytics through plannerDetailViewModel,
 * filtered by args.visitorType and scoped by global portal and workspace IDs.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerReportFragment.fetchReportAnalytics(
    startDate: String,
    current: String
): DataState<PlannerReportAnalytics> {
    // The result comes back wrapped in DataState, and current is passed as endDate.
    return plannerDetailViewModel.getReportAnalytics(
        portalId = Globals.portalId,
        workSpaceID = Globals.workspaceId,
        plannerId = args.plannerId,
        visitorType = args.visitorType,
        startDate = startDate,
        endDate = current
    )
}
