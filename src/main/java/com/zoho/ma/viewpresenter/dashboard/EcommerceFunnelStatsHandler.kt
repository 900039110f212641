/*
 * Turns the e-commerce funnel stats response into the dashboard's conversion card on the shared
 * DashboardViewModel. On success it writes the engagement count into the first header stat. It
 * then reads the counts and percentages of three funnel steps by position in chartStats and builds
 * a three-bar chart detail with matching colours, labels and percentage info. On failure the card
 * is put into its error state. Either way, isECommerceAPICompleted runs afterwards.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.charts.model.data.Entry
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardFunnelStats
import com.zoho.ma.ktextensions.addPercent
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class EcommerceFunnelStatsHandler(private val viewModel: DashboardViewModel): GlobalOnCompleteHandler<EcommerceDashboardFunnelStats>() {

    override suspend fun onComplete(result: ApiResult<EcommerceDashboardFunnelStats, ZMAError>) {
        super.onComplete(result)
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    val data = result.value
                    val engagements = data.noOfEngagements.toString()

                    // The safe calls skip this write silently when there are no header stats or
                    // the first one is missing.
                    ecommerceConversionStats.headerLabelStat?.getOrNull(0)?.statTextDetail?.value =
                        DataState.Success(TextDetails(engagements))
                    // Steps are read by position 0, 1 and 2. A missing entry gives count 0 and
                    // percentage 0.0, so a shorter list still yields three bars.
                    val entered: Int = data.chartStats.getOrNull(0)?.count ?: 0
                    val checkout: Int = data.chartStats.getOrNull(1)?.count ?: 0
                    val converted: Int = data.chartStats.getOrNull(2)?.count ?: 0
                    val enteredPercent: Double = data.chartStats.getOrNull(0)?.percentage?.toDouble() ?: 0.0
                    val checkoutPercent: Double = data.chartStats.getOrNull(1)?.percentage?.toDouble() ?: 0.0
                    val convertedPercent: Double = data.chartStats.getOrNull(2)?.percentage?.toDouble() ?: 0.0

                    // The Entry keys "0" to "2" match the keys of labelEntries, and graphColor
                    // follows the same order, so bar, colour and label line up by index.
                    val graphData = arrayListOf(Entry("0", entered.toDouble()), Entry("1", checkout.toDouble()), Entry("2", converted.toDouble()))
                    val graphColor = arrayListOf(R.color.ref_indigo_500,R.color.ref_yellow_500,R.color.ref_mint_500)
                    val labelEntries = mapOf("0" to ("$entered" to R.string.label_entered), "1" to ("$checkout" to R.string.label_checkout), "2" to ("$converted" to R.string.label_converted))
                    // infoData is keyed by count, so steps with equal counts collide. For example,
                    // entered 5 and checkout 5 leave a single key 5.0 holding checkout's
                    // percentage text.
                    val infoData = mapOf(entered.toDouble() to enteredPercent.toString().checkAndRemoveDotZeroSuffix().addPercent(), checkout.toDouble() to checkoutPercent.toString().checkAndRemoveDotZeroSuffix().addPercent(), converted.toDouble() to convertedPercent.toString().checkAndRemoveDotZeroSuffix().addPercent())

                    ecommerceConversionStats.chartConfig.value = DataState.Success(ChartDetails.BarChartDetail(graphData,graphColor,labelEntries,"Converted", infoData))
                }

                is ApiFailure -> {
                    ecommerceConversionStats.setError()
                }
            }

            // Called after both success and failure, so the completion check runs once for this
            // response whatever its outcome.
            isECommerceAPICompleted()
        }
    }
}
