/*
 * Fetches the conversion-funnel report for known visitors and suspends the caller until the result
 * arrives. suspendCoroutine passes its continuation to a KnownVisitorsConversionFunnelHandler, and
 * the request is started in a new coroutine on the view model's scope.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.lifecycle.viewModelScope
import com.zoho.ma.kmp.planner.BaseReportPlannerParameter
import com.zoho.ma.kmp.planner.BaseReportPlannerPayload
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

suspend fun getConversionFunnelsForKnownVisitors(
    portalId: String,
    workSpaceID: String,
    plannerId: String,
    startDate: String,
    endDate: String,
    viewModel: PlannerDetailViewModel,
): DataState<PlannerConversionFunnelReport> = suspendCoroutine {
    viewModel.viewModelScope.launch {
        // The visitor type is fixed to KNOWN, and the dates are passed through unchanged.
        val args = BaseReportPlannerPayload(PlannerVisitorType.KNOWN, startDate, endDate)
        val parameter = BaseReportPlannerParameter(portalId,workSpaceID,plannerId,args)

        viewModel.plannerRepository.getConversionFunnelReport(parameter,
            KnownVisitorsConversionFunnelHandler(it, viewModel))
    }
}
