/*
 * Chooses the screen state for a failed location-stats request, typed for a list of
 * StatsByLocationComputeMetric so the result can be stored in statsLocation.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationComputeMetric
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class StatsLocationErrorFactory(private val error: ZMAError) :
    () -> DataState<List<StatsByLocationComputeMetric>> {
    override fun invoke(): DataState<List<StatsByLocationComputeMetric>> {
        // Missing module permission yields NoPrivilegeError; every other error yields a retryable
        // full-screen server error with the warning icon and the generic retrieval message.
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
