/*
 * Turns one ROI location-stats API result into a DataState, stores it on the view model and
 * resumes the waiting coroutine with it. A success wraps the report, and a failure is mapped by
 * error type to a timeout, no-network, no-privilege or generic server error state. The view model
 * field is written first and then read back for the resume, so both always hold the same state.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import kotlin.coroutines.Continuation

/**
 * Call this at most once per continuation, because resuming a suspendCoroutine continuation a
 * second time throws IllegalStateException.
 */
fun applyRoiLocationStatsResult(
    result: ApiResult<PlannerLocationStatsReport, ZMAError>,
    viewModel: PlannerDetailViewModel,
    continuation: Continuation<DataState<PlannerLocationStatsReport>>
) {
    when (result) {
        is ApiResultSuccess -> {
            viewModel.ROILocationStats =
                DataState.Success(result.value)
        }

        is ApiFailure -> {
            val error = result.value
            // Any error type not matched below, including ones added later, ends in the generic
            // server-error branch, the only one with isServerError set.
            when (error) {
                is TimeoutError -> {
                    viewModel.ROILocationStats = DataState.FullScreenError(
                        R.string.error_error_occurred_please_retry_after_sometime,
                        title = R.string.connection_time_out,
                        isRetryRequired = true,
                        icon = R.drawable.connection_24,
                        isServerError = false,
                    )
                }

                is NoNetworkError -> {
                    viewModel.ROILocationStats = DataState.FullScreenError(
                        R.string.please_check_your_network_settings_and_try_again,
                        title = R.string.error_connection_error,
                        isRetryRequired = true,
                        icon = R.drawable.no_network_24,
                        isServerError = false,
                    )
                }

                is NoModulePermissionError -> {
                    // Permission failures get their own NoPrivilegeError state instead of a
                    // FullScreenError.
                    viewModel.ROILocationStats = NoPrivilegeError()
                }
                // Unknown Error
                else -> {
                    viewModel.ROILocationStats = DataState.FullScreenError(
                        R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                        title = R.string.error_server_error,
                        isRetryRequired = true,
                        icon = R.drawable.warning_24,
                        isServerError = true,
                    )
                }
            }
        }
    }
    // Every branch above assigns the field, so the value resumed here is always this call's
    // result.
    continuation.resumeWith(Result.success(viewModel.ROILocationStats))
}
