/*
 * Completes a suspended request for the collection start date by writing the outcome into the view
 * model's startDate and then resuming the waiting coroutine with it.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CollectionStartDateHandler(
    private val continuation: Continuation<DataState<String>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<String?> {

    override suspend fun onComplete(result: ApiResult<String?, ZMAError>) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> startDate = result.value?.let {
                    DataState.Success(it)
                } ?: NoReportGeneratedError(null)

                is ApiFailure -> startDate = getError(
                    result.value, CollectionStartDateErrorState(result.value)
                )
            }
            // startDate is read back after the assignment, so the coroutine receives exactly what
            // the view model now holds.
            continuation.resume(startDate)
        }
    }
}
