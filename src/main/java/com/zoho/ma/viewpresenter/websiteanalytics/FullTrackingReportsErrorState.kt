/*
 * Builds the state for a failed full tracking report request: NoPrivilegeError when the module
 * permission is missing, otherwise a retryable full-screen server error with a warning icon.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class FullTrackingReportsErrorState(private val error: ZMAError) : Function0<DataState<PlannerHeaderContainer>> {

    override fun invoke(): DataState<PlannerHeaderContainer> {
        // The type check is the only branch point; nothing else in the error is read.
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
