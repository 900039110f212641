/*
 * Maps the budget expense distribution result into a DataState, keeps it in the view model's
 * expenseDistribution and resumes the waiting coroutine with it. Unlike the other two handlers, it
 * neither calls the base onComplete nor switches to the main dispatcher. The view model is
 * therefore written on whatever coroutine context invokes the handler. A success wraps the
 * distribution as it is. Timeouts, lost network and missing module permission each get their own
 * state, and every other error shows as a retryable server error.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.planner.datamodel.BudgetExpenseDistribution
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BudgetExpenseDistributionHandler(
    private val continuation: Continuation<DataState<BudgetExpenseDistribution>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<BudgetExpenseDistribution>() {

    override suspend fun onComplete(result: ApiResult<BudgetExpenseDistribution, ZMAError>) {
        // The result has only success and failure branches, and after either one
        // expenseDistribution holds a fresh state before the resume below.
        when (result) {
            is ApiResultSuccess -> {
                viewModel.expenseDistribution = DataState.Success(result.value)
            }

            is ApiFailure<ZMAError> -> {
                val error = result.value
                when (error) {
                    is TimeoutError -> {
                        viewModel.expenseDistribution = DataState.FullScreenError(
                                R.string.error_error_occurred_please_retry_after_sometime,
                                title = R.string.connection_time_out,
                                isRetryRequired = true,
                                icon = R.drawable.connection_24,
                                isServerError = false
                            )
                    }

                    is NoNetworkError -> {
                        viewModel.expenseDistribution = DataState.FullScreenError(
                                R.string.please_check_your_network_settings_and_try_again,
                                title = R.string.error_connection_error,
                                isRetryRequired = true,
                                icon = R.drawable.no_network_24,
                                isServerError = false
                            )
                    }

                    is NoModulePermissionError -> {
                        viewModel.expenseDistribution = NoPrivilegeError()
                    }

                    else -> {
                        // This catches everything not matched above, including ServerError and
                        // RecordDeletedError, which BudgetDetailHandler maps separately.
                        viewModel.expenseDistribution = DataState.FullScreenError(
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
        // The continuation is resumed a single time, after the when, with the state just stored in
        // the view model.
        continuation.resume(viewModel.expenseDistribution)
    }
}
