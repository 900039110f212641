/*
 * Turns one planner-detail API result into a DataState, stores it on the PlannerDetailViewModel
 * and then resumes the coroutine that is waiting for that state. The base handler's onComplete
 * runs first, then the result is mapped: a success wraps its value, and each failure type picks a
 * privilege, deleted-record or full-screen error state. The value passed to resume is read back
 * from the view model rather than kept in a local, so the caller and the view model end up holding
 * the same object.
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
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Holds the continuation of one pending request, and every onComplete call resumes it, so each
 * instance should receive exactly one result.
 */
class PlannerDetailCompleteHandler(
    private val continuation: Continuation<DataState<PlannerDetail>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<PlannerDetail>() {
    override suspend fun onComplete(result: ApiResult<PlannerDetail, ZMAError>) {
        // The shared base handling runs before this handler writes any state.
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                viewModel.plannerDetailDataState = DataState.Success(result.value)
            }
            is ApiFailure -> {
                // Branches are tried in order and the first matching error type wins; any type not
                // listed falls through to the final branch.
                when (result.value) {
                    is NoModulePermissionError -> {
                        viewModel.plannerDetailDataState = NoPrivilegeError()
                    }
                    is RecordDeletedError -> {
                        // The fully qualified name selects the view-presenter RecordDeletedError
                        // over the imported kmp type with the same simple name, passing the
                        // planner module string.
                        viewModel.plannerDetailDataState =
                            com.zoho.ma.viewpresenter.RecordDeletedError(arrayOf(R.string.module_planner))
                    }
                    is TimeoutError -> {
                        // Timeout and no-network screens set isServerError to false, while the
                        // server and fallback screens set it to true; all four offer a retry.
                        viewModel.plannerDetailDataState = DataState.FullScreenError(
                            message = R.string.error_error_occurred_please_retry_after_sometime,
                            title = R.string.connection_time_out,
                            isRetryRequired = true,
                            icon = R.drawable.connection_24,
                            isServerError = false
                        )
                    }
                    is ServerError -> {
                        viewModel.plannerDetailDataState = DataState.FullScreenError(
                            message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            title = R.string.error_server_error,
                            isRetryRequired = true,
                            icon = R.drawable.warning_24,
                            isServerError = true
                        )
                    }
                    is NoNetworkError -> {
                        viewModel.plannerDetailDataState = DataState.FullScreenError(
                            message = R.string.please_check_your_network_settings_and_try_again,
                            title = R.string.error_connection_error,
                            isRetryRequired = true,
                            icon = R.drawable.no_network_24,
                            isServerError = false
                        )
                    }
                    else -> {
                        // Same title, message, icon and flags as the ServerError branch, so an
                        // unrecognised failure looks like a server fault to the user.
                        viewModel.plannerDetailDataState = DataState.FullScreenError(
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

        // Hands the updated state back to the suspended caller
        continuation.resume(
            viewModel.plannerDetailDataState
        )
    }
}
