/*
 * Maps a failed collection start date request to the state shown for it: a missing module
 * permission yields NoPrivilegeError, and any other ZMAError yields a retryable full-screen server
 * error.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class CollectionStartDateErrorState(private val error: ZMAError) : Function0<DataState<String>> {

    override fun invoke(): DataState<String> {
        // Only the permission case is singled out; every other error gets the same message, title
        // and icon.
        return if (error is NoModulePermissionError) {
            NoPrivilegeError()
        } else {
            DataState.FullScreenError(
                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                title = R.string.error_server_error,
                icon = R.drawable.warning_24,
                isRetryRequired = true
            )
        }
    }
}
