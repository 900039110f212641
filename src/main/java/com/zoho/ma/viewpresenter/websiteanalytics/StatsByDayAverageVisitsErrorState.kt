/*
 * Returns the state for a failed average visits by day request: NoPrivilegeError when the error is
 * a NoModulePermissionError, otherwise a full-screen server error that offers a retry.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class StatsByDayAverageVisitsErrorState(private val error: ZMAError) : Function0<DataState<List<StatsByDaysModelItem>>> {

    override fun invoke(): DataState<List<StatsByDaysModelItem>> {
        // The choice depends only on the error's type, never on its message or other fields.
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
