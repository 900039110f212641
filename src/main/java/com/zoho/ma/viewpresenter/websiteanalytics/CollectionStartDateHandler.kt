package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import f7.a_2
import f7.b_2
import f7.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Fills the view model's startDate from one completed request and wakes the suspended caller with
 * it.
 */
class CollectionStartDateHandler(
    private val continuation: Continuation<DataState<String>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<String> {

    override suspend fun onComplete(result: c_2<String, ZMAError>) {
        with(viewModel) {
            when (result) {
                is b_2 -> startDate = result.a?.let {
                    DataState.Success(it)
                } ?: NoReportGeneratedError(null)

                is a_2 -> startDate = getError(
                    result.a, CollectionStartDateErrorState(result.a)
                )
            }
            // Resumes with the field just written. A continuation may be resumed only once, so
            // onComplete must run at most once per handler.
            continuation.resume(startDate)
        }
    }
}
