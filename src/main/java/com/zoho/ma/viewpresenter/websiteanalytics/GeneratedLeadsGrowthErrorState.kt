/*
 * Chooses the state to show when the leads growth over time report fails: NoPrivilegeError for a
 * NoModulePermissionError, otherwise a retryable full-screen server error.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReport
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

class GeneratedLeadsGrowthErrorState(
    private val error: ZMAError
) : Function0<DataState<List<StatsOverTimeLeadsGrowthReport>>> {

    override fun invoke(): DataState<List<StatsOverTimeLeadsGrowthReport>> {
        // Any error other than the missing module permission, including unfamiliar subtypes, falls
        // through to the generic server error branch.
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
