/*
 * Turns the result of a visitors-over-time request into statsOverTime on WebsiteAnalyticsViewModel
 * and resumes the waiting caller with it. On success with a TKAVisitorsModel it exposes the
 * timeLine of the first report. On failure it stores what getError returns for a
 * StatsOverTimeErrorFactory. statsOverTime is written before the continuation is resumed with it.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitorsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitorsTimeLine
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

class StatsOverTimeCompleteHandler(
    private val continuation: Continuation<DataState<List<TKAVisitorsTimeLine>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {
    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value
                if (value is TKAVisitorsModel) {
                    // If the value is not a TKAVisitorsModel, or fullTrackingReports is null or
                    // empty, statsOverTime is not assigned and the caller gets its previous state.
                    value.fullTrackingReports?.let {
                        it.getOrNull(0)?.let { tkaVisitorsReports ->
                            if (tkaVisitorsReports.timeLine != null) {
                                viewModel.statsOverTime = DataState.Success(tkaVisitorsReports.timeLine!!)
                            } else {
                                viewModel.statsOverTime = DataState.Success(mutableListOf())
                            }
                        }
                    }
                }
            }
            is ApiFailure -> {
                val error = result.value
                viewModel.statsOverTime = viewModel.getError(error, StatsOverTimeErrorFactory(error))
            }
        }
        continuation.resumeWith(Result.success(viewModel.statsOverTime))
    }
}
