package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.BaseReportPlannerParameter
import com.zoho.ma.kmp.planner.BaseReportPlannerPayload
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

/**
 * Fetches revenue and deals statistics from the planner repository.
 *
 * This function constructs the necessary parameters for known visitors and invokes the repository method,
 * passing a callback that receives the continuation and the view model.
 *
 * @param portalId The ID of the portal.
 * @param workSpaceId The ID of the workspace.
 * @param plannerId The ID of the planner.
 * @param startDate The start date for the stats.
 * @param endDate The end date for the stats.
 * @param model The [PlannerDetailViewModel] instance whose repository is queried.
 * @param continuation The continuation handed to the result callback.
 */
suspend fun fetchRevenueDealsStats(
    portalId: String,
    workSpaceId: String,
    plannerId: String,
    startDate: String,
    endDate: String,
    model: PlannerDetailViewModel,
    continuation: Continuation<DataState<RevenueAndDealsStats>>,
) {
    // Visitor type is always KNOWN here, so these stats never cover other visitor types; the start
    // and end dates are passed through unchanged.
    val args =
        BaseReportPlannerParameter(
            portalId,
            workSpaceId,
            plannerId,
            BaseReportPlannerPayload(
                PlannerVisitorType.KNOWN,
                startDate,
                endDate,
            ),
        )

    // This function never resumes the continuation itself; it hands it to the callback along with
    // the model.
    model.plannerRepository.getRevenueAndDealsStats(
        args,
        RevenueDealsStatsCompleteHandler(continuation, model),
    )
}
