/*
 * Chooses the screen state for a failed average-contacts request, as a no-argument function over
 * the error it was built with.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class AverageContactsErrorFactory(private val error: ZMAError) :
    () -> DataState<List<StatsByDaysModelItem>> {
    override fun invoke(): DataState<List<StatsByDaysModelItem>> {
        // A NoModulePermissionError becomes NoPrivilegeError; every other ZMAError becomes a
        // full-screen server error that offers a retry.
        return when (error) {
            is NoModulePermissionError -> {
                NoPrivilegeError()
            }
            else -> {
                DataState.FullScreenError(
                    icon = R.drawable.warning_24,
                    title = R.string.error_server_error,
                    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    isServerError = true,
                    isRetryRequired = true,
                )
            }
        }
    }
}
