/*
 * Turns the result of an average-contacts request into state on WebsiteAnalyticsViewModel and
 * hands that state to a suspended caller. On success onComplete maps each row of
 * leadsGrowthReports to a StatsByDaysModelItem. On failure it stores what the view model's
 * getError returns for an AverageContactsErrorFactory. Either way it writes
 * statsByTimeAverageContactsGenerated first and then resumes the continuation with that same
 * field, so the caller and the view model hold one state.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByPartsAverageContactsModel
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

class AverageContactsCompleteHandler(
    private val continuation: Continuation<DataState<List<StatsByDaysModelItem>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<StatsByPartsAverageContactsModel> {
    override suspend fun onComplete(result: ApiResult<StatsByPartsAverageContactsModel, ZMAError>) {
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value
                val listTobePushedToUI = mutableListOf<StatsByDaysModelItem>()
                // A null leadsGrowthReports skips the loop, so the caller still gets a Success
                // with an empty list; rows otherwise keep their order.
                value.leadsGrowthReports?.let {
                    for (row in it) {
                        listTobePushedToUI.add(StatsByDaysModelItem(row.users, row.dayofweek, row.hourofday))
                    }
                }
                viewModel.statsByTimeAverageContactsGenerated = DataState.Success(listTobePushedToUI)
            }
            is ApiFailure -> {
                val error = result.value
                viewModel.statsByTimeAverageContactsGenerated = viewModel.getError(error, AverageContactsErrorFactory(error))
            }
        }
        continuation.resumeWith(Result.success(viewModel.statsByTimeAverageContactsGenerated))
    }
}
