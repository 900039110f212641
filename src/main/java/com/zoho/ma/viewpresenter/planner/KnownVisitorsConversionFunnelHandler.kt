/*
 * Maps the repository's known-visitor funnel result to a DataState, saves it on the view model and
 * resumes the suspended caller with it. The handler switches to the main dispatcher, sets
 * knownVisitorsConversionFunnel, and then resumes with that same field.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KnownVisitorsConversionFunnelHandler(
    private val continuation: Continuation<DataState<PlannerConversionFunnelReport>>,
    private val model: PlannerDetailViewModel,
) : GlobalOnCompleteHandler<PlannerConversionFunnelReport>() {

    override suspend fun onComplete(result: ApiResult<PlannerConversionFunnelReport, ZMAError>) {
        // The inherited completion handling runs first, before the dispatcher switch.
        super.onComplete(result)
        // The main dispatcher keeps the view model update and the resume off the thread that
        // delivered the result.
        withContext(Dispatchers.Main) {

            when (result) {
                is ApiResultSuccess -> {
                    model.knownVisitorsConversionFunnel = DataState.Success(result.value)
                }
                is ApiFailure -> {
                    // The first matching type wins. TimeoutError and NoNetworkError are retryable
                    // and not server errors. NoModulePermissionError maps to NoPrivilegeError.
                    // Everything else becomes a retryable server error.
                    model.knownVisitorsConversionFunnel = when (result.value) {
                        is TimeoutError -> DataState.FullScreenError(R.string.error_error_occurred_please_retry_after_sometime, title = R.string.connection_time_out, icon = R.drawable.connection_24, isRetryRequired = true, isServerError = false)
                        is NoNetworkError -> DataState.FullScreenError(R.string.please_check_your_network_settings_and_try_again, title = R.string.error_connection_error, icon = R.drawable.no_network_24, isRetryRequired = true, isServerError = false)
                        is NoModulePermissionError -> NoPrivilegeError()
                        else -> DataState.FullScreenError(R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, title = R.string.error_server_error, icon = R.drawable.warning_24, isRetryRequired = true, isServerError = true)
                    }
                }
            }
            // Resuming with the field rather than a local value means an unmatched result delivers
            // whatever state was already stored.
            continuation.resume(model.knownVisitorsConversionFunnel)
        }
    }
}
