/*
 * Publishes the recent SMS campaigns response to the dashboard view model. On success it stores
 * the campaign list, and on failure it stores a generic report-not-generated error.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaigns
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

internal class RecentSmsCampaignHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<RecentSMSCampaigns>() {
    override suspend fun onComplete(result: ApiResult<RecentSMSCampaigns, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                viewModel.recentSMSCampaigns.value =
                    DataState.Success(result.value.smsCampaigns)
            }

            is ApiFailure -> {
                viewModel.recentSMSCampaigns.value = NoReportGeneratedError(null)
            }
        }
        // This call runs after either branch, so the SMS completion check counts this response
        // whether or not it succeeded.
        viewModel.isSMSAPICompleted()
    }
}
