/*
 * Handles completion of the leads growth over time request by saving either the report list or an
 * error state in the view model's statsOverTimeContactsGenerated, then resuming the suspended
 * caller with that field.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReport
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReportModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GeneratedLeadsGrowthHandler(
    private val continuation: Continuation<DataState<List<StatsOverTimeLeadsGrowthReport>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<StatsOverTimeLeadsGrowthReportModel> {

    override suspend fun onComplete(
        result: ApiResult<StatsOverTimeLeadsGrowthReportModel, ZMAError>
    ) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    statsOverTimeContactsGenerated = with(result.value) {
                        // A null leadsGrowthReports still counts as success: it becomes an empty
                        // list, so the view gets no points instead of an error.
                        leadsGrowthReports?.let { DataState.Success(it) }
                            ?: DataState.Success(mutableListOf())
                    }
                }

                is ApiFailure -> statsOverTimeContactsGenerated = getError(
                    result.value,
                    GeneratedLeadsGrowthErrorState(result.value)
                )
            }

            // Both branches assign the field before this point, so the resumed value always comes
            // from this result.
            continuation.resume(statsOverTimeContactsGenerated)
        }
    }
}
