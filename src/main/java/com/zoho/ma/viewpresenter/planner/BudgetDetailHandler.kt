/*
 * Delivers the budget detail request result to a suspended caller as a DataState and records the
 * same state in the view model's budgetDetail. After the base handler's onComplete runs, the work
 * moves to the main dispatcher. There a success wraps the Budget unchanged, and a failure is
 * sorted by error type. Unlike ActivityStatusHandler, a deleted record gets its own state naming
 * the planner module, and ServerError is matched explicitly. The continuation is resumed once, at
 * the end, with whatever state the branches left in budgetDetail.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.RecordDeletedError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BudgetDetailHandler(
    private val continuation: Continuation<DataState<Budget>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<Budget>() {

    override suspend fun onComplete(result: ApiResult<Budget, ZMAError>) {
        // The base handler receives the raw result before it is turned into view state here.
        super.onComplete(result)
        withContext(Dispatchers.Main) {
            when (result) {
                is ApiResultSuccess -> {
                    // The Budget object is stored as it is, and none of its fields are checked or
                    // transformed here.
                    viewModel.budgetDetail = DataState.Success(result.value)
                }

                is ApiFailure<ZMAError> -> {
                    val error = result.value
                    when (error) {
                        is NoModulePermissionError -> {
                            viewModel.budgetDetail = NoPrivilegeError()
                        }

                        is RecordDeletedError -> {
                            // This is fully qualified so that it builds the view-layer
                            // RecordDeletedError, not the error type of the same name matched just
                            // above. It receives the planner module string resource inside an
                            // array.
                            viewModel.budgetDetail = com.zoho.ma.viewpresenter.RecordDeletedError(
                                    arrayOf(R.string.module_planner)
                                )
                        }

                        is TimeoutError -> {
                            viewModel.budgetDetail = DataState.FullScreenError(
                                    R.string.error_error_occurred_please_retry_after_sometime,
                                    title = R.string.connection_time_out,
                                    isRetryRequired = true,
                                    icon = R.drawable.connection_24,
                                    isServerError = false
                                )
                        }

                        is ServerError -> {
                            // ServerError and the else branch build identical states, so both lead
                            // to the same retryable server-error screen with isServerError true.
                            viewModel.budgetDetail = DataState.FullScreenError(
                                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                    title = R.string.error_server_error,
                                    isRetryRequired = true,
                                    icon = R.drawable.warning_24,
                                    isServerError = true
                                )
                        }

                        is NoNetworkError -> {
                            viewModel.budgetDetail = DataState.FullScreenError(
                                    R.string.please_check_your_network_settings_and_try_again,
                                    title = R.string.error_connection_error,
                                    isRetryRequired = true,
                                    icon = R.drawable.no_network_24,
                                    isServerError = false
                                )
                        }

                        else -> {
                            // The fallback covers any ZMAError subtype not matched above and shows
                            // it as a retryable server error.
                            viewModel.budgetDetail = DataState.FullScreenError(
                                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                    title = R.string.error_server_error,
                                    isRetryRequired = true,
                                    icon = R.drawable.warning_24,
                                    isServerError = true
                                )
                        }
                    }
                }
            }
            // This sits after the when, so every branch, the fallback included, resumes the caller
            // with the state it just wrote.
            continuation.resume(viewModel.budgetDetail)
        }
    }
}
