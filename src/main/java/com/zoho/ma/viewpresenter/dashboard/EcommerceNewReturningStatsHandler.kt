/*
 * Turns a completed new-versus-returning stats request into comparison rows for the dashboard view
 * model. On success it reads the first two conversion entries and the first two revenue entries.
 * It builds one MetricComparison for each metric whose pair is complete and publishes the list to
 * metricComparisonStat. On failure it publishes NoReportGeneratedError instead. Either way it then
 * calls isECommerceAPICompleted, so the view model hears of completion whatever the outcome.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.MetricComparison
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.component.compose.TrendIndicator
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceNewReturningStats
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Each onComplete call replaces the value of metricComparisonStat rather than adding to it.
 */
class EcommerceNewReturningStatsHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<EcommerceNewReturningStats>() {

    /**
     * Rows are appended in a fixed order, conversion before revenue, so the published list holds
     * zero, one or two entries depending on which pairs are present.
     */
    override suspend fun onComplete(apiResult: ApiResult<EcommerceNewReturningStats, ZMAError>) {
        // The base handler's completion step runs first, before any view model state is written
        // here.
        super.onComplete(apiResult)
        when (apiResult) {
            is ApiResultSuccess -> {
                val response = apiResult.value
                val conversionList = mutableListOf<MetricComparison>()
                // getOrNull keeps short lists from throwing: a missing index yields null and that
                // metric's row is skipped, and entries past index 1 are never read.
                val revenueFirst = response.revenue.getOrNull(0)
                val revenueSecond = response.revenue.getOrNull(1)
                val conversionFirst = response.conversion.getOrNull(0)
                val conversionSecond = response.conversion.getOrNull(1)
                // For example, a conversion list with one entry leaves conversionSecond null, so
                // no conversion row is added even though the first entry exists.
                if (conversionFirst != null && conversionSecond != null) {
                    conversionList.add(
                        MetricComparison(
                            label = TextDetails(stringResource = R.string.stats_conversion_rate),
                            startValue = conversionFirst.value.toFloat(),
                            startLabel = TextDetails(
                                text = conversionFirst.value.toString(),
                            ),
                            endValue = conversionSecond.value.toFloat(),
                            endLabel = TextDetails(
                                text = conversionSecond.value.toString(),
                            ),
                            startTrend = conversionFirst.sign.let {
                                // When getTrendDirection returns null, the trend is null and no
                                // indicator is built; otherwise the label is the percentage with a
                                // sign appended, so a trendPercentage of 12.5 shows as "12.5%".
                                CommonUtil.getTrendDirection(it)?.let { direction ->
                                    TrendIndicator(
                                        direction = direction,
                                        label = TextDetails(
                                            text = "${conversionFirst.trendPercentage}%")
                                    )
                                }
                            },
                            endTrend = conversionSecond.sign.let {
                                CommonUtil.getTrendDirection(it)?.let { direction ->
                                    TrendIndicator(
                                        direction = direction,
                                        label = TextDetails(
                                            text = "${conversionSecond.trendPercentage}%")
                                    )
                                }
                            })
                    )
                }
                // Unlike the conversion row, the labels here use the preformatted formattedRevenue
                // text, while the plotted positions still come from the raw value converted to
                // Float.
                if (revenueFirst != null && revenueSecond != null) {
                    conversionList.add(
                        MetricComparison(
                            label = TextDetails(stringResource = R.string.label_revenue),
                            startValue = revenueFirst.value.toFloat(),
                            startLabel = TextDetails(text = revenueFirst.formattedRevenue),
                            endValue = revenueSecond.value.toFloat(),
                            endLabel = TextDetails(text = revenueSecond.formattedRevenue),
                            startTrend = revenueFirst.sign.let {
                                CommonUtil.getTrendDirection(it)?.let { direction ->
                                    TrendIndicator(
                                        direction = direction,
                                        label = TextDetails(
                                            text = "${revenueFirst.trendPercentage}%")
                                    )
                                }
                            },
                            endTrend = revenueSecond.sign.let {
                                CommonUtil.getTrendDirection(it)?.let { direction ->
                                    TrendIndicator(
                                        direction = direction,
                                        label = TextDetails(
                                            text = "${revenueSecond.trendPercentage}%")
                                    )
                                }
                            })
                    )
                }
                // Published whichever rows were built, so a success lacking two revenue entries
                // still shows the conversion row.
                viewModel.metricComparisonStat.value = DataState.Success(conversionList)
            }

            is ApiFailure -> viewModel.metricComparisonStat.value =
                NoReportGeneratedError(null)
        }
        // This sits after the when block, so it runs for both success and failure, and only after
        // the state above has been written.
        viewModel.isECommerceAPICompleted()
    }

}
