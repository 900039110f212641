/*
 * Passes the recent campaign list from a result straight into recentEmailCampaigns as a success
 * state, or sets the no-report error on failure. Unlike the other dashboard handlers here, it
 * reports completion through isEMailAPICompleted instead of isOverallCompleted.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaigns
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

class RecentEmailCampaignHandler(private val viewModel: DashboardViewModel) :
	GlobalOnCompleteHandler<RecentCampaigns>() {


	override suspend fun onComplete(result: ApiResult<RecentCampaigns, ZMAError>) {
		super.onComplete(result)
		when (result) {
			is ApiResultSuccess -> {
				val data = result.value
				// The list is handed over without filtering or mapping, so an empty list still
				// shows as success.
				viewModel.recentEmailCampaigns.value = (
					DataState.Success(
						data.recentCampaigns
					)
				)
			}
			is ApiFailure -> {
				val error = result.value as ZMAError
				viewModel.recentEmailCampaigns.value = (
					NoReportGeneratedError(null)
				)
			}
		}
		viewModel.isEMailAPICompleted()
	}
}
