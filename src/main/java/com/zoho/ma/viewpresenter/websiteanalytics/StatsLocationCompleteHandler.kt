/*
 * Turns the result of a location-stats request into statsLocation on WebsiteAnalyticsViewModel and
 * resumes the waiting caller with it. On success with a StatsByLocationModel it keeps only the
 * computeMetrics of the first report. On failure it stores what getError returns for a
 * StatsLocationErrorFactory. The field is written before the continuation reads it.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationModel
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

class StatsLocationCompleteHandler(
    private val continuation: Continuation<DataState<List<StatsByLocationComputeMetric>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {
    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value
                if (value is StatsByLocationModel) {
                    // Null reports, an empty report list or null computeMetrics all give Success
                    // with an empty list; with reports [A, B], only A's metrics are used. Any
                    // other model type leaves statsLocation as it was.
                    viewModel.statsLocation =
                        DataState.Success(
                            value.fullTrackingReports?.getOrNull(0)?.computeMetrics
                                ?: arrayListOf()
                        )
                }
            }
            is ApiFailure -> {
                val error = result.value
                viewModel.statsLocation = viewModel.getError(error, StatsLocationErrorFactory(error))
            }
        }
        continuation.resumeWith(Result.success(viewModel.statsLocation))
    }
}
