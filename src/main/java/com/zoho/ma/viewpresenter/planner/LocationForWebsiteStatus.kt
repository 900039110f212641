/*
 * Suspending extension that fetches website-visit location stats through plannerDetailViewModel,
 * returning the same PlannerLocationStatsReport type and taking the same arguments as the ROI
 * fetcher.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerReportFragment.fetchLocationForWebsiteStatus(
    startDate: String,
    current: String
): DataState<PlannerLocationStatsReport> {
    // current is passed through as endDate.
    return plannerDetailViewModel.getLocationForWebsiteVisits(
        portalId = Globals.portalId,
        workSpaceID = Globals.workspaceId,
        plannerId = args.plannerId,
        visitorType = args.visitorType,
        startDate = startDate,
        endDate = current
    )
}
