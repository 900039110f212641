/*
 * Turns the repository's anonymous-visitor funnel result into a DataState, stores it on the view
 * model and resumes the waiting coroutine with it. The stored field is read back for the resume,
 * so the view model and the caller always see the same state.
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

class AnonymousVisitorsConversionFunnelHandler(
    private val continuation: Continuation<DataState<PlannerConversionFunnelReport>>,
    private val model: PlannerDetailViewModel,
) : GlobalOnCompleteHandler<PlannerConversionFunnelReport>() {

    override suspend fun onComplete(result: ApiResult<PlannerConversionFunnelReport, ZMAError>) {
        // The base handler's processing finishes before anything here runs, on whichever
        // dispatcher called onComplete.
        super.onComplete(result)
        // Both the view model write and the resume happen on the main thread.
        withContext(Dispatchers.Main) {

            when (result) {
                is ApiResultSuccess -> {
                    model.anonVisitorsConversionFunnel = DataState.Success(result.value)
                }
                is ApiFailure -> {
                    // The checks run in order. Timeouts and a missing network give retryable
                    // non-server errors. A missing module permission becomes NoPrivilegeError. Any
                    // other error is shown as a retryable server error.
                    model.anonVisitorsConversionFunnel = when (result.value) {
                        is TimeoutError -> DataState.FullScreenError(R.string.error_error_occurred_please_retry_after_sometime, title = R.string.connection_time_out, icon = R.drawable.connection_24, isRetryRequired = true, isServerError = false)
                        is NoNetworkError -> DataState.FullScreenError(R.string.please_check_your_network_settings_and_try_again, title = R.string.error_connection_error, icon = R.drawable.no_network_24, isRetryRequired = true, isServerError = false)
                        is NoModulePermissionError -> NoPrivilegeError()
                        else -> DataState.FullScreenError(R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, title = R.string.error_server_error, icon = R.drawable.warning_24, isRetryRequired = true, isServerError = true)
                    }
                }
            }
            // If the result is neither a success nor a failure, the field keeps its earlier value,
            // and that value is what gets delivered.
            continuation.resume(model.anonVisitorsConversionFunnel)
        }
    }
}
