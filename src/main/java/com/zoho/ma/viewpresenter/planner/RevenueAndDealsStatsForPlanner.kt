/*
 * Suspending extension that fetches revenue and deals stats through plannerDetailViewModel, with
 * no visitor type.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.viewpresenter.DataState

suspend fun PlannerReportFragment.fetchRevenueAndDealsStats(
    startDate: String,
    current: String
): DataState<RevenueAndDealsStats> {
    // The IDs are positional, so their order must match getRevenueDealsStats.
    return plannerDetailViewModel.getRevenueDealsStats(
        Globals.portalId,
        Globals.workspaceId,
        args.plannerId,
        startDate = startDate,
        endDate = current
    )
}
