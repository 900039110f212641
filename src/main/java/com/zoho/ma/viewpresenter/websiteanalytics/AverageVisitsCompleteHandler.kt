/*
 * Turns the result of an average-visits request into statsByTimeAverageVisits on
 * WebsiteAnalyticsViewModel and resumes the waiting caller with it. On success it reads
 * fullTrackingReports from a StatsByDaysPartsModel and builds one StatsByDaysModelItem per row, in
 * order. On failure it stores what getError returns for an AverageVisitsErrorFactory. The field is
 * written before the continuation reads it.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByDaysPartsModel
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

class AverageVisitsCompleteHandler(
    private val continuation: Continuation<DataState<List<StatsByDaysModelItem>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {
    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value
                val listTobePushedToUI = mutableListOf<StatsByDaysModelItem>()
                // A success whose value is some other WebsiteAnalyticsBaseModel leaves
                // statsByTimeAverageVisits unchanged, so the caller is resumed with whatever state
                // was already stored there.
                if (value is StatsByDaysPartsModel) {
                    value.fullTrackingReports?.let {
                        for (row in it) {
                            // pageViews is turned into text for the first argument, the slot that
                            // AverageContactsCompleteHandler fills from users.
                            listTobePushedToUI.add(StatsByDaysModelItem(row.pageViews.toString(), row.dayofweek, row.hourofday))
                        }
                    }
                    viewModel.statsByTimeAverageVisits = DataState.Success(listTobePushedToUI)
                }
            }
            is ApiFailure -> {
                val error = result.value
                viewModel.statsByTimeAverageVisits = viewModel.getError(error, AverageVisitsErrorFactory(error))
            }
        }
        continuation.resumeWith(Result.success(viewModel.statsByTimeAverageVisits))
    }
}
