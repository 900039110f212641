/*
 * Maps one report-analytics API result into a DataState on the view model's plannerReportAnalytics
 * and resumes the coroutine waiting for it. After the base handling, a Main-dispatcher block both
 * writes the state and resumes the continuation, so the resume only happens once the field holds
 * the new value. A permission failure becomes NoPrivilegeError and a deleted record becomes the
 * planner RecordDeletedError. Timeout, server and network failures become retryable full-screen
 * errors, and any other failure gets the server-error screen.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.RecordDeletedError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * One instance serves one pending request, because its single continuation is resumed on every
 * onComplete call.
 */
class ReportAnalyticsCompleteHandler(
    private val continuation: Continuation<DataState<PlannerReportAnalytics>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<PlannerReportAnalytics>() {
    override suspend fun onComplete(result: ApiResult<PlannerReportAnalytics, ZMAError>) {
        // This runs on the caller's context before the switch; onComplete then suspends until the
        // Main block finishes.
        super.onComplete(result)
        // State is updated on the main thread
        withContext(Dispatchers.Main) {
            // A success wraps the returned analytics value; failures are mapped by their error
            // type below.
            when (result) {
                is ApiResultSuccess -> {
                    viewModel.plannerReportAnalytics = DataState.Success(result.value)
                }
                is ApiFailure -> {
                    // The first matching branch wins, so the order only matters if one error type
                    // extends another.
                    when (result.value) {
                        is NoModulePermissionError -> {
                            viewModel.plannerReportAnalytics = NoPrivilegeError()
                        }
                        is RecordDeletedError -> {
                            // Qualified by package so the view-presenter RecordDeletedError is
                            // built rather than the imported kmp error of the same name.
                            viewModel.plannerReportAnalytics =
                                com.zoho.ma.viewpresenter.RecordDeletedError(arrayOf(R.string.module_planner))
                        }
                        is TimeoutError -> {
                            // isServerError is false here and for no-network, marking connectivity
                            // problems apart from server faults.
                            viewModel.plannerReportAnalytics = DataState.FullScreenError(
                                message = R.string.error_error_occurred_please_retry_after_sometime,
                                title = R.string.connection_time_out,
                                isRetryRequired = true,
                                icon = R.drawable.connection_24,
                                isServerError = false
                            )
                        }
                        is ServerError -> {
                            viewModel.plannerReportAnalytics = DataState.FullScreenError(
                                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                title = R.string.error_server_error,
                                isRetryRequired = true,
                                icon = R.drawable.warning_24,
                                isServerError = true
                            )
                        }
                        is NoNetworkError -> {
                            viewModel.plannerReportAnalytics = DataState.FullScreenError(
                                message = R.string.please_check_your_network_settings_and_try_again,
                                title = R.string.error_connection_error,
                                isRetryRequired = true,
                                icon = R.drawable.no_network_24,
                                isServerError = false
                            )
                        }
                        else -> {
                            // This fallback is identical to the ServerError screen, so unlisted
                            // error types are shown as server errors.
                            viewModel.plannerReportAnalytics = DataState.FullScreenError(
                                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                title = R.string.error_server_error,
                                isRetryRequired = true,
                                icon = R.drawable.warning_24,
                                isServerError = true
                            )
                        }
                    }
                }
            }

            // The resume call is inside the Main block, right after the write, so it hands on the
            // value just assigned there.
            continuation.resume(
                viewModel.plannerReportAnalytics
            )
        }
    }
}
