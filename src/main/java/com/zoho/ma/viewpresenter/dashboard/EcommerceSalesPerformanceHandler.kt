/*
 * Maps a completed sales-performance request onto the dashboard's header figures and a combined
 * bar-and-line chart. Header values come from the first two salesStatsData entries and from the
 * revenueData list nested in the second entry, and they are written by position into
 * headerLabelStat. The chart is built from salesChartData with one point per series for each row,
 * coloured to match a fixed legend. Failures call setError on the same state holder, and
 * isECommerceAPICompleted runs after both outcomes.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.drararex.core.data.Entry
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.KMPChartDetail
import com.zoho.ma.component.compose.LegendData
import com.zoho.ma.component.compose.LegendDetail
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceSalesPerformance
import com.zoho.ma.ktextensions.toNonNullNumberString
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class EcommerceSalesPerformanceHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<EcommerceSalesPerformance>() {

    override suspend fun onComplete(apiResult: ApiResult<EcommerceSalesPerformance, ZMAError>) {
        super.onComplete(apiResult)
        when (apiResult) {
            is ApiResultSuccess -> {
                val response = apiResult.value

                // toNonNullNumberString is called on a nullable value, so a missing entry or value
                // still yields a String for the header.
                val orderCount = response.salesStatsData.getOrNull(0)?.value.toNonNullNumberString()
                val automationRevenue =
                    response.salesStatsData.getOrNull(1)?.value.toNonNullNumberString()

                // Both remaining figures come from the revenueData of the second stats entry; if
                // that entry or list is missing, previousData is null and both go through the same
                // null-safe path.
                val previousData = response.salesStatsData.getOrNull(1)?.revenueData

                val promotionalRevenue =
                    previousData?.getOrNull(0)?.value.toNonNullNumberString()
                val previousAutomationRevenue =
                    previousData?.getOrNull(1)?.value.toNonNullNumberString()

                // Amounts use non-breaking spaces so they are not wrapped
                viewModel.ecommerceSalesPerformance.headerLabelStat?.forEachIndexed { index, value ->
                    when (index) {
                        // Slots are matched by index: 0 takes orderCount, 1 automationRevenue, 2
                        // promotionalRevenue and 3 previousAutomationRevenue. Any slot past 3 is
                        // left unchanged, and a null headerLabelStat skips this step.
                        0 -> value.apply {
                            statTextDetail.value = DataState.Success(
                                TextDetails(
                                    text = orderCount,
                                )
                            )
                        }

                        // Only the three amount slots get the space replacement; the count at
                        // index 0 is used as returned.
                        1 -> value.apply {
                            statTextDetail.value = DataState.Success(
                                TextDetails(
                                    text = automationRevenue.replace(
                                        " ",
                                        "\u00A0"
                                    ),
                                )
                            )
                        }

                        2 -> value.apply {
                            statTextDetail.value = DataState.Success(
                                TextDetails(
                                    text = promotionalRevenue.replace(
                                        " ",
                                        "\u00A0"
                                    )
                                )
                            )
                        }

                        3 -> value.apply {
                            statTextDetail.value = DataState.Success(
                                TextDetails(
                                    text = previousAutomationRevenue.replace(
                                        " ",
                                        "\u00A0"
                                    )
                                )
                            )
                        }
                    }
                }
                // Legend order and colours pair with the series below: green for promotional
                // revenue, indigo for automation revenue and yellow for order count, so a colour
                // change needs the matching legend entry changed too.
                val legendData = listOf(
                    LegendData(R.color.ref_green_500, TextDetails(stringResource = R.string.promotional_revenue)),
                    LegendData(R.color.ref_indigo_500, TextDetails(stringResource = R.string.automation_revenue)),
                    LegendData(R.color.ref_yellow_500, TextDetails(stringResource = R.string.orders_from_campaigns))
                )
                // The three lists are filled in step with the same time as x, so index i in each
                // refers to the same chart row.
                val barEntries = arrayListOf<Entry>()
                val lineEntries = arrayListOf<Entry>()
                val lineEntries2 = arrayListOf<Entry>()
                response.salesChartData
                    .forEach { chartData ->
                        barEntries.add(Entry(chartData.time, chartData.promotionalRevenue))
                        // These entries go into stackedBarData as the second stacked bar, while
                        // lineEntries2 carries order count as the only line.
                        lineEntries.add(Entry(chartData.time, chartData.automationRevenue))
                        lineEntries2.add(Entry(chartData.time, chartData.orderCount))
                    }
                viewModel.ecommerceSalesPerformance.chartConfig.value =
                    DataState.Success(
                        ChartDetails.KMPStackedBarWithLine(
                            stackedBarData = listOf(
                                KMPChartDetail(entries = barEntries, color = R.color.ref_green_500),
                                KMPChartDetail(entries = lineEntries, color = R.color.ref_indigo_500)
                            ),
                            lineChartData = KMPChartDetail(entries = lineEntries2, color = R.color.ref_yellow_500),
                            legendDetail = LegendDetail(
                                data = legendData,
                                plusMoreRequestData = PlusMoreRequestData(false)
                            )
                        )
                    )
            }

            is ApiFailure -> viewModel.ecommerceSalesPerformance.setError()
        }
        // This runs after the when block, so completion is reported for success and failure alike.
        viewModel.isECommerceAPICompleted()
    }

}
