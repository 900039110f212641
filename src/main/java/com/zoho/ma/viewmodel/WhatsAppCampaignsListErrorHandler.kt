/*
 * Turns a failure while fetching the WhatsApp campaign list into a state on whatsAppViewState.
 * Timeout, network and server failures each become a full-screen error with their own title,
 * message and icon. Any other error is shown as a server error, and a missing module permission
 * becomes NoPrivilegeError. Each full-screen error records whether the failed fetch started at an
 * index other than 0.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class WhatsAppCampaignsListErrorHandler(
    private val viewModel: WhatsappViewModel,
    private val fromIndex: Int?,
    private val error: Error
) {
    fun run() {
        viewModel.whatsappListResponse?.whatsappCampaign?.isEmpty()
        // This is true for any fromIndex other than 0, null included: fromIndex 0 gives false,
        // while 20 or null gives true, and the value is passed on as isLoadMoreError.
        val background = fromIndex != 0
        when (error) {
            is TimeoutError -> {
                viewModel.whatsAppViewState.value = DataState.FullScreenError<Any?>(
                    message = R.string.error_error_occurred_please_retry_after_sometime,
                    title = R.string.connection_time_out,
                    icon = R.drawable.connection_24,
                    isLoadMoreError = background
                )
            }
            is ServerError -> {
                viewModel.whatsAppViewState.value = DataState.FullScreenError<Any?>(
                    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    title = R.string.error_server_error,
                    icon = R.drawable.warning_24,
                    isLoadMoreError = background,
                    isServerError = true
                )
            }
            is NoModulePermissionError -> {
                // NoPrivilegeError takes no load-more flag, so this state is the same whatever
                // fromIndex is.
                viewModel.whatsAppViewState.value = NoPrivilegeError<Any?>()
            }
            is NoNetworkError -> {
                viewModel.whatsAppViewState.value = DataState.FullScreenError<Any?>(
                    message = R.string.please_check_your_network_settings_and_try_again,
                    title = R.string.error_connection_error,
                    icon = R.drawable.no_network_24,
                    isLoadMoreError = background,
                )
            }
            else -> {
                // Unmatched error types get the same state as ServerError, including isServerError
                // set to true.
                viewModel.whatsAppViewState.value = DataState.FullScreenError<Any?>(
                    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    title = R.string.error_server_error,
                    icon = R.drawable.warning_24,
                    isLoadMoreError = background,
                    isServerError = true
                )
            }
        }
    }
}
