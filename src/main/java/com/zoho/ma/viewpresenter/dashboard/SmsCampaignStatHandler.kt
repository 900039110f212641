/*
 * Turns the SMS campaign statistics response into dashboard display state. When the sent count is
 * nonzero, it fills the two header stats, builds a three-bar chart with percentage tooltips, and
 * builds soft and hard bounce pie slices. A zero sent count or a failed request sets
 * isSmsScreenError instead. Every path ends with isSMSAPICompleted, which the other SMS handlers
 * also call.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.model.data.Entry
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.PieChartDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.DashboardSMSCampaignStats
import com.zoho.ma.ktextensions.addPercent
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedErrorWithRetry
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

internal class SmsCampaignStatHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<DashboardSMSCampaignStats>() {
    override suspend fun onComplete(result: ApiResult<DashboardSMSCampaignStats, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {

                val response = result.value
                // Only a sent count of exactly zero takes this branch; it sets the retry error and
                // leaves the header, chart and bounce states untouched.
                if (response?.sentCount == 0) {
                    viewModel.isSmsScreenError.value = NoReportGeneratedErrorWithRetry(null)
                } else {
                    // Header slot 0 holds the sent count and slot 1 holds the total campaign
                    // count.
                    viewModel.overallSMSStat.headerLabelStat?.get(0)!!.statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = response?.sentCount.toString())
                        )
                    viewModel.overallSMSStat.headerLabelStat?.get(1)?.statTextDetail?.value =
                        DataState.Success(
                            TextDetails(
                                text = response?.totalCampaigns.toString())
                        )

                    // smsStats is read by position: index 0 is delivered, 1 is clicked and 2 is
                    // unsubscribed. A missing entry counts as 0 or 0.0, so a two-item list gives
                    // an unsubscribed bar of 0.
                    val deliveredCount = response?.smsStats?.getOrNull(0)?.count ?: 0
                    val clickedCount = response?.smsStats?.getOrNull(1)?.count ?: 0
                    val unsubscribedCount = response?.smsStats?.getOrNull(2)?.count ?: 0

                    val deliveredPercentage = response?.smsStats?.getOrNull(0)?.percentage ?: 0.0
                    val clickedPercentage = response?.smsStats?.getOrNull(1)?.percentage ?: 0.0
                    val unsubscribedPercentage = response?.smsStats?.getOrNull(2)?.percentage ?: 0.0



                    // The keys "0", "1" and "2" tie each bar to the color at the same position in
                    // colors and to the matching count and label in yData, so all three must keep
                    // the same order.
                    val ranges = listOf<Entry>(
                        Entry("0", deliveredCount),
                        Entry("1", clickedCount),
                        Entry("2", unsubscribedCount)
                    )

                    val colors = listOf(
                        R.color.mint_500,
                        R.color.cyan_500,
                        R.color.red_500
                    )
                    val yData = mapOf(
                        Pair(
                            "0",
                            Pair(deliveredCount.toString(), R.string.status_delivered)
                        ),
                        Pair(
                            "1",
                            Pair(clickedCount.toString(), R.string.clicked)
                        ),
                        Pair(
                            "2",
                            Pair(unsubscribedCount.toString(), R.string.status_unsubscribed)
                        )
                    )
                    // Tooltip text keyed by the bar's value
                    val tooltipData = mapOf(
                        Pair(
                            ReportHelperFunctions.getToDouble(deliveredCount),
                            deliveredPercentage.toString().checkAndRemoveDotZeroSuffix().addPercent()
                        ),
                        Pair(
                            ReportHelperFunctions.getToDouble(clickedCount),
                            clickedPercentage.toString().checkAndRemoveDotZeroSuffix().addPercent()
                        ), Pair(
                            ReportHelperFunctions.getToDouble(unsubscribedCount),
                            unsubscribedPercentage.toString().checkAndRemoveDotZeroSuffix().addPercent()
                        )
                    )
                    val titleLegend = "Unsubscribed"
                    // The tooltip map is keyed by each bar's count as a double. Because mapOf
                    // keeps the later pair for a repeated key, equal counts share one tooltip; for
                    // example, clicked 5 and unsubscribed 5 both show the unsubscribed percentage.
                    val barDetails = ChartDetails.BarChartDetail(
                        entries = ranges,
                        colorList = colors,
                        tickDetail = yData,
                        demoText = titleLegend,
                        valueFormatter = tooltipData
                    )
                    viewModel.overallSMSStat.chartConfig.value =
                        DataState.Success(barDetails)

                    // Bounce counts default to 0 when bounceStats or a field is absent. The
                    // getToDouble value sizes the slice, while the stat text is built from the raw
                    // field.
                    val hardBounce = response?.bounceStats?.hardBounce ?: 0
                    val hardBouncePercentage = ReportHelperFunctions.getToDouble(hardBounce)
                    val softBounce = response?.bounceStats?.softBounce ?: 0
                    val softBouncePercentage = ReportHelperFunctions.getToDouble(softBounce)
                    val hardboucePieDetail = PieChartDetail(
                        count = hardBouncePercentage,
                        label = TextDetails(
                            stringResource = R.string.hard_bounce
                        ),
                        stat = TextDetails(
                            text = response?.bounceStats?.hardBounce.toString()),
                    )
                    val softBoucePieDetail = PieChartDetail(
                        count = softBouncePercentage,
                        label = TextDetails(
                            stringResource = R.string.soft_bounce
                        ),
                        stat = TextDetails(
                            text = response?.bounceStats?.softBounce.toString()),
                    )
                    // Soft bounce is listed before hard bounce, and that order is the order in
                    // which the pie receives its slices.
                    viewModel.bounceStat.value = DataState.Success(
                        listOf(
                            softBoucePieDetail,
                            hardboucePieDetail
                        )
                    )
                }
            }

            is ApiFailure -> {
                // On failure, only isSmsScreenError changes; the header, chart and bounce states
                // keep whatever they held.
                viewModel.isSmsScreenError.value = result.value.toDataState<DashboardSMSCampaignStats>()
            }
        }
        // This runs after success, zero-sent and failure alike, so the SMS completion check is
        // reached once per response.
        viewModel.isSMSAPICompleted()
    }

}
