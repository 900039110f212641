/*
 * Turns a failed subscription change into an error view state and emits it on
 * changeSubscriptionViewState. Each error type chooses a title string, a message string and three
 * boolean flags. Only the timeout and no-network cases also set an icon. Deleted-record, server
 * and unlisted errors all share one identical state.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.viewpresenter.CommonError

 private suspend fun ContactDetailViewModel.emitSubscriptionError(error: Error) {
    val viewSate = when (error) {
        is NoModulePermissionError -> {
            // The privilege case is the only one whose third flag is true.
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.no_sufficient_privilege, R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                    false, false, true,
                )
            )
        }

        is RecordDeletedError -> {
            // A deleted record is shown as a generic server error, not as a deletion message.
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.error_server_error,
                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    false, true, false
                )
            )
        }

        is TimeoutError -> {
            // This is one of two cases that pass an icon; the others use CommonError's default for
            // it.
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.connection_time_out,
                    R.string.error_error_occurred_please_retry_after_sometime,
                    false, false, false,
                    icon = R.drawable.connection_24
                )
            )
        }

        is ServerError -> {
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.error_server_error,
                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    false, true, false
                )
            )
        }

        is NoNetworkError -> {
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.error_connection_error,
                    R.string.please_check_your_network_settings_and_try_again,
                    false, false, false,
                    icon = R.drawable.no_network_24,
                )
            )
        }

        else -> {
            // Any other Error subtype falls back to the same server-error state, so a new subtype
            // needs no branch of its own to compile.
            ContactDetailViewModel.ChangeSubscriptionTypeState.Error(
                CommonError(
                    R.string.error_server_error,
                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    false, true, false
                )
            )
        }
    }
    // The state is emitted once, after the when has picked it, so each call sends exactly one
    // value.
    changeSubscriptionViewState.emit(viewSate)
}
