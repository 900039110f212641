/*
 * Publishes the revenue-by-source response to the dashboard view model. On success it stores the
 * sources list, and on failure it stores a generic report-not-generated error.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.dashboard.datamodel.RevenueBySource
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

internal class RevenueSourceHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<RevenueBySource>() {
    override suspend fun onComplete(result: ApiResult<RevenueBySource, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                viewModel.revenueSource.value = DataState.Success(result.value.sources)
            }

            is ApiFailure -> {
                viewModel.revenueSource.value = NoReportGeneratedError(null)
            }
        }
        // This handler reports to the overall completion check, not the SMS check, and it does so
        // after both branches.
        viewModel.isOverallCompleted()
    }
}
