/*
 * Requests the anonymous-visitor conversion funnel for a date range from the planner repository,
 * and hands completion to a handler that resumes the supplied continuation.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.BaseReportPlannerParameter
import com.zoho.ma.kmp.planner.BaseReportPlannerPayload
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

suspend fun PlannerDetailViewModel.fetchAnonymousVisitorsConversionFunnel(
    portalId: String,
    workSpaceID: String,
    plannerId: String,
    startDate: String,
    endDate: String,
    continuation: Continuation<DataState<PlannerConversionFunnelReport>>
) {
    // The start and end dates pass through unchanged, and nothing here checks their format or
    // their order.
    val param = BaseReportPlannerParameter(
        portalId,
        workSpaceID,
        plannerId,
        BaseReportPlannerPayload(
            visitorType = PlannerVisitorType.ANONYMOUS,
            startDate = startDate,
            endDate = endDate
        )
    )
    // Nothing resumes the continuation here. Only the handler does, after it stores the result on
    // this view model.
    plannerRepository.getConversionFunnelReport(parameter = param, AnonymousVisitorsConversionFunnelHandler(continuation, this))
}
