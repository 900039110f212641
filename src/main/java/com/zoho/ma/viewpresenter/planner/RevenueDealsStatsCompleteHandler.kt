/*
 * Maps one revenue-and-deals stats API result into a DataState on the view model's
 * revenueAndDealsStats, inside a Main-dispatcher block, then resumes the waiting coroutine with
 * that state. Fewer failure types are told apart here than in the detail and analytics handlers:
 * only timeout, no network and missing permission get their own state. Every other failure,
 * including server and deleted-record errors, gets the generic server-error screen.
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
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Each instance wraps the continuation of a single request and resumes it on every onComplete, so
 * it should be given one result only.
 */
class RevenueDealsStatsCompleteHandler(
    private val continuation: Continuation<DataState<RevenueAndDealsStats>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<RevenueAndDealsStats>() {
    override suspend fun onComplete(result: ApiResult<RevenueAndDealsStats, ZMAError>) {
        super.onComplete(result)
        // State is updated on the main thread
        withContext(Dispatchers.Main) {
            // A success stores the stats value wrapped in DataState.Success.
            when (result) {
                is ApiResultSuccess -> {
                    viewModel.revenueAndDealsStats = DataState.Success(result.value)
                }
                is ApiFailure -> {
                    // With no ServerError or RecordDeletedError branch, both of those types reach
                    // the else branch.
                    when (result.value) {
                        is TimeoutError -> {
                            viewModel.revenueAndDealsStats = DataState.FullScreenError(
                                message = R.string.error_error_occurred_please_retry_after_sometime,
                                title = R.string.connection_time_out,
                                isRetryRequired = true,
                                icon = R.drawable.connection_24,
                                isServerError = false
                            )
                        }
                        is NoNetworkError -> {
                            viewModel.revenueAndDealsStats = DataState.FullScreenError(
                                message = R.string.please_check_your_network_settings_and_try_again,
                                title = R.string.error_connection_error,
                                isRetryRequired = true,
                                icon = R.drawable.no_network_24,
                                isServerError = false
                            )
                        }

                        is NoModulePermissionError -> {
                            // A missing module permission yields NoPrivilegeError instead of a
                            // full-screen error.
                            viewModel.revenueAndDealsStats = NoPrivilegeError()
                        }

                        else -> {
                            // For example, a RecordDeletedError lands here and shows the
                            // server-error title and warning icon with a retry, not a
                            // deleted-record state.
                            viewModel.revenueAndDealsStats = DataState.FullScreenError(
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

            // This runs after the assignment inside the same Main block, so it resumes the caller
            // with the state just written.
            continuation.resume(
                viewModel.revenueAndDealsStats
            )
        }
    }
}
