/*
 * Turns MQL source stats into pie chart slices and publishes them to mqlStatState. There is one
 * slice per source, in leadStages order, labelled with its name and sized by its lead count. On
 * failure that state becomes the no-report error, and isOverallCompleted runs after either branch.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.CenterPieChartDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.MQLSourceStats
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

class MqlSourceStatHandler(private val viewModel: DashboardViewModel) :
	GlobalOnCompleteHandler<MQLSourceStats>() {
	override suspend fun onComplete(result: ApiResult<MQLSourceStats, ZMAError>) {
		super.onComplete(result)
		when (result) {
			is ApiResultSuccess -> {
				val data = result.value
				// An empty leadStages list gives an empty slice list that is still wrapped in
				// Success, not an error.
				val mqlSourceData = data.leadStages.map {
					CenterPieChartDetail(
						label = TextDetails(
							it.name
						), count = it.leadsCount.toDouble()
					)
				}
				viewModel.mqlStatState.value = DataState.Success(mqlSourceData)
			}
			is ApiFailure -> {
				val error = result.value as ZMAError
				viewModel.mqlStatState.value = NoReportGeneratedError(null)
			}
		}

		viewModel.isOverallCompleted()
	}
}
