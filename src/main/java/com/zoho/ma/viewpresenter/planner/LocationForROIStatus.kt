/*
 * Suspending extension that fetches location stats for ROI through plannerDetailViewModel, scoped
 * by the global IDs and by the planner and visitor type from args.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerReportFragment.fetchLocationForROIStatus(
    startDate: String,
    current: String
): DataState<PlannerLocationStatsReport> {
    // The caller's current string is passed as endDate.
    return plannerDetailViewModel.getLocationForROI(
        portalId = Globals.portalId,
        workSpaceID = Globals.workspaceId,
        plannerId = args.plannerId,
        visitorType = args.visitorType,
        startDate = startDate,
        endDate = current
    )
}
