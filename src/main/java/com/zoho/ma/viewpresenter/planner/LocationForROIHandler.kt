/*
 * Receives the ROI location-stats result and hands it to applyRoiLocationStatsResult, which stores
 * the state on the view model and resumes the suspended caller.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationForROIHandler(
    private val continuation: Continuation<DataState<PlannerLocationStatsReport>>,
    private val viewModel: PlannerDetailViewModel,
) : GlobalOnCompleteHandler<PlannerLocationStatsReport>() {
    override suspend fun onComplete(result: ApiResult<PlannerLocationStatsReport, ZMAError>) {
        super.onComplete(result)
        // The base handler runs first. The view model write and the resume then happen on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            applyRoiLocationStatsResult(result, viewModel, continuation)
        }
    }
}
