/*
 * Builds a stacked bar chart for the sales performance card from lead counts per stage over time.
 * Each stage becomes one series of (time, leadsCount) entries plus one legend item, coloured by
 * its position in the shared palette. The complete set is published as a single success state. A
 * failure shows the no-report state instead, and in both cases isOverallCompleted is called on the
 * view model afterwards.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.drararex.core.data.Entry
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.LegendData
import com.zoho.ma.component.compose.LegendDetail
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.DashboardLeadStageOverTime
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

class LeadCycleOverTimeHandler(private val viewModel: DashboardViewModel) :
	GlobalOnCompleteHandler<DashboardLeadStageOverTime>() {
	override suspend fun onComplete(result: ApiResult<DashboardLeadStageOverTime, ZMAError>) {
		super.onComplete(result)
		when (result) {
			is ApiResultSuccess -> {
				val leadStages = result.value
				// Api integration
				val data = ArrayList<ArrayList<Entry>>()
				val legendList = ArrayList<LegendData>()
				val color = CentrePieChartCardView.getColors()
				// Series and legend items are added in the same loop, so position i in data and
				// legendList always refers to the same stage.
				for (index in leadStages.leadStages.indices) {
					val stageData = leadStages.leadStages[index]
					val graphData = stageData.stageReportDetails.map {
						Entry(
							it.time,
							it.leadsCount
						)
					}
					data.add(graphData as ArrayList<Entry>)
					// The colour index wraps with modulo. If the palette held 5 colours, the stage
					// at index 5 would reuse colour 0.
					legendList.add(
						LegendData(
							color[index % color.size], TextDetails(
								text = stageData.stageName
							)
						)
					)
				}
				// The whole palette goes in as colorList, next to entries whose order matches
				// legendList. An empty leadStages list still yields a Success with no series.
				viewModel.salesPerformance.chartConfig.value = (
					DataState.Success(
						ChartDetails.KMPStackedBarDetail(
							entries = data,
							colorList = color,
							legendDetail = LegendDetail(
								data = legendList, plusMoreRequestData = PlusMoreRequestData(
									isMoreRequired = true,
									maximumValue = 4,
									bufferValue = 0
								)
							)
						)
					)
				)
			}

			is ApiFailure -> {
				val error = result.value as ZMAError
				// A failure sets NoReportGeneratedError on the chart rather than the full-screen
				// error the tile handler uses.
				viewModel.salesPerformance.chartConfig.value = (
					NoReportGeneratedError(null)
				)
			}
		}
		viewModel.isOverallCompleted()
	}
}
