/*
 * Fills the first two dashboard tile stats from a lifecycle-stage result after the base handler
 * has processed it. On success, each tile shows the lead count of a stage picked by exact name; on
 * failure, both tiles get a full-screen error. Either way, isOverallCompleted is called on the
 * view model afterwards.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.ContactsLifecycleStageCollection
import com.zoho.ma.viewpresenter.DataState

class LeadCycleOverStageHandler(private val viewModel: DashboardViewModel) : GlobalOnCompleteHandler<ContactsLifecycleStageCollection>() {



	override suspend fun onComplete(result: ApiResult<ContactsLifecycleStageCollection, ZMAError>) {
		super.onComplete(result)
		when (result) {
			is ApiResultSuccess -> {
				val data = result.value
				// firstOrNull takes the first stage whose name matches exactly. If none matches,
				// the tile gets an empty string rather than an error. For example, stages [("Raw
				// leads", 12)] give "12" here and "" for Sales ready.
				val leadNewState =
					data.leadStages.firstOrNull { it.stageName == "Raw leads"  }?.leadsCount?.toString() ?: ""
				val salesReadyState =
					data.leadStages.firstOrNull { it.stageName == "Sales ready"  }?.leadsCount?.toString()
						?: ""
				// Indices 0 and 1 require tileCardStats to have at least two entries, and they fix
				// which tile shows which stage.
				viewModel.tileCardStats[0].stat.value = DataState.Success(TextDetails(text = leadNewState))
				viewModel.tileCardStats[1].stat.value = DataState.Success(TextDetails(text = salesReadyState))
			}

			is ApiFailure -> {
				val error = result.value as ZMAError
				viewModel.tileCardStats[0].stat.value = DataState.FullScreenError<Any>()
				viewModel.tileCardStats[1].stat.value = DataState.FullScreenError<Any>()
			}
		}
		viewModel.isOverallCompleted()
	}

}
