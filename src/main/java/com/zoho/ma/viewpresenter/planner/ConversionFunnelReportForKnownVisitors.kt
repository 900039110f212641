/*
 * Suspending extension that fetches the conversion funnel report through plannerDetailViewModel,
 * scoped by global portal and workspace IDs and args.plannerId.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerReportFragment.fetchConversionFunnelReportForKnownVisitors(
    startDate: String,
    current: String
): DataState<PlannerConversionFunnelReport> {
    // No visitorType is sent here, and current is passed as endDate.
    return plannerDetailViewModel.getConversionFunnelsForKnownVisitors(
        portalId = Globals.portalId,
        workSpaceID = Globals.workspaceId,
        plannerId = args.plannerId,
        startDate = startDate,
        endDate = current
    )
}
