/*
 * Stores the generated leads count from a completed request in the view model's contactsGenerated
 * and resumes the waiting coroutine with it.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.datamodel.GeneratedLeadsCountModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GeneratedLeadsCountHandler(
    private val continuation: Continuation<DataState<Long>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<GeneratedLeadsCountModel> {

    override suspend fun onComplete(result: ApiResult<GeneratedLeadsCountModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    // Success always overwrites the state, passing leadCount through unchanged.
                    contactsGenerated = DataState.Success(result.value.leadCount)
                }

                is ApiFailure -> with(result) {
                    // Unlike the other handlers here, failures skip getError and ignore the
                    // error's type, so a missing permission shows the same generic retry message
                    // as any other error.
                    contactsGenerated = DataState.FullScreenError(
                        message = R.string.error_error_occurred_please_retry_after_sometime
                    )
                }
            }

            continuation.resume(contactsGenerated)
        }
    }
}
