/*
 * Turns the result of the consolidated activity status request into a DataState for the planner
 * detail screen and hands it to a suspended caller. On the main dispatcher, a success becomes a
 * list of label-and-percentage view items. A failure maps by error type to a full-screen error or
 * a no-privilege state. The chosen state is stored in the view model's activityStatus and then
 * passed to the continuation, so the caller and the view model hold the same value. A continuation
 * can be resumed only once, so each handler instance serves a single request.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.planner.datamodel.ConsolidatedActivityStatus
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityStatusHandler(
    private val continuation: Continuation<DataState<ArrayList<LabelWithPercentageViewItem>>>,
    private val viewModel: PlannerDetailViewModel
) : GlobalOnCompleteHandler<ConsolidatedActivityStatus>() {

    override suspend fun onComplete(result: ApiResult<ConsolidatedActivityStatus, ZMAError>) {
        super.onComplete(result)
        // The view model field is written on the main thread, and only after that is the waiting
        // caller resumed.
        withContext(Dispatchers.Main) {
            when (result) {
                is ApiResultSuccess -> {
                    val listOfActivityItems = ArrayList<LabelWithPercentageViewItem>()
                    // A null activityStatus list skips the loop and still yields Success, with an
                    // empty list rather than an error. Each entry's count is turned into text, so
                    // a count of 12 becomes the value "12", while the percentage passes through
                    // unchanged.
                    result.value.activityStatus?.forEach {
                        listOfActivityItems.add(
                            LabelWithPercentageViewItem(
                                it.activityStatusName,
                                it.activityStatusCount.toString(),
                                it.activityStatusPercentage
                            )
                        )
                    }
                    viewModel.activityStatus = DataState.Success(listOfActivityItems)
                }

                is ApiFailure<ZMAError> -> {
                    // Timeout and no-network both allow retry and are flagged as not server
                    // errors. Any error type not named here, including a deleted record, falls to
                    // the retryable server-error screen with isServerError true.
                    when (val error = result.value) {
                        is TimeoutError -> {
                            viewModel.activityStatus = DataState.FullScreenError(
                                    R.string.error_error_occurred_please_retry_after_sometime,
                                    title = R.string.connection_time_out,
                                    isRetryRequired = true,
                                    icon = R.drawable.connection_24,
                                    isServerError = false
                                )
                        }

                        is NoNetworkError -> {
                            viewModel.activityStatus = DataState.FullScreenError(
                                    R.string.please_check_your_network_settings_and_try_again,
                                    title = R.string.error_connection_error,
                                    isRetryRequired = true,
                                    icon = R.drawable.no_network_24,
                                    isServerError = false
                                )
                        }

                        is NoModulePermissionError -> {
                            viewModel.activityStatus = NoPrivilegeError()
                        }

                        else -> {
                            viewModel.activityStatus = DataState.FullScreenError(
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
            // Resumes with the field that was just assigned, so whichever branch ran decides the
            // value the caller receives.
            continuation.resume(viewModel.activityStatus)
        }
    }

}
