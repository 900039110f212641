/*
 * Loads the planner report's sections for one date range and fills the fragment's views with them.
 * Invoking the class first starts a concurrent fetch on the given scope for each report that needs
 * one. It then awaits the results in a fixed order: analytics, revenue and deals, the two
 * conversion funnels, the web and ROI location stats, and last the activity status. Every view
 * update switches to the main dispatcher. Analytics, revenue and activity status fall back to the
 * value already held in the fragment's view model when no request was started.
 */
package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.viewpresenter.DataState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds the report range and the fragment whose view model, fetch methods and binding it drives;
 * startDate is required, while a null endDate means up to now.
 */
class PlannerReportFragmentFetchOtherNetworkCall(
    val endDate: String?,
    val fragment: PlannerReportFragment,
    val startDate: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        // The end is computed once, so every request below shares the same upper bound; the
        // pattern gives the local date and time to the second with no zone.
        val endDateToUseConstant =
            endDate ?: LocalDateTime.now().format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            )

        // Each report is only requested again when it has not loaded yet or a refresh was asked for.
        val activityStatusApiCall = if (fragment.plannerDetailViewModel.activityStatus !is DataState.Success
            || fragment.triggerApiCall
        ) {
            // async starts the fetch at once; the Deferred is awaited further down, and null marks
            // a report that is skipped.
            coroutineScope.async {
                fragment.fetchConsolidatedActivityStatus(startDate, endDateToUseConstant)
            }
        } else {
            null
        }

        val webLocationStatApiCall =
            if (fragment.plannerDetailViewModel.webSiteLocationStats !is DataState.Success
                || fragment.triggerApiCall
            ) {
                coroutineScope.async {
                    fragment.fetchLocationForWebsiteStatus(startDate, endDateToUseConstant)
                }
            } else {
                null
            }

        val roiLocationStatApiCall =
            if (fragment.plannerDetailViewModel.ROILocationStats !is DataState.Success || fragment.triggerApiCall) {
                coroutineScope.async {
                    fragment.fetchLocationForROIStatus(startDate, endDateToUseConstant)
                }
            } else {
                null
            }

        val knownVisitorApiCall = if (fragment.plannerDetailViewModel.knownVisitorsConversionFunnel !is DataState.Success
            || fragment.triggerApiCall
        ) {
            coroutineScope.async {
                fragment.fetchConversionFunnelReportForKnownVisitors(startDate, endDateToUseConstant)
            }
        } else {
            null
        }

        val anonVisitorApiCall = if (fragment.plannerDetailViewModel.anonVisitorsConversionFunnel !is DataState.Success
            || fragment.triggerApiCall
        ) {
            coroutineScope.async {
                fragment.fetchConversionFunnelForAnonVisitors(startDate, endDateToUseConstant)
            }
        } else {
            null
        }

        val revenueAndDealStatApiCall = if (fragment.plannerDetailViewModel.revenueAndDealsStats !is DataState.Success
            || fragment.triggerApiCall
        ) {
            coroutineScope.async {
                fragment.fetchRevenueAndDealsStats(startDate, endDateToUseConstant)
            }
        } else {
            null
        }

        val analyticsApiCallOrCachedData = if (fragment.plannerDetailViewModel.plannerReportAnalytics !is DataState.Success
            || fragment.triggerApiCall
        ) {
            // Analytics is awaited straight away because the count and progress views need it
            // first; the requests started above keep running meanwhile.
            coroutineScope.async {
                fragment.fetchReportAnalytics(startDate, endDateToUseConstant)
            }.await()
        } else {
            fragment.plannerDetailViewModel.plannerReportAnalytics
        }

        if (analyticsApiCallOrCachedData is DataState.Success) {
            // The non-null assertion relies on a Success state always carrying data.
            val plannerReportAnalytics: PlannerReportAnalytics = analyticsApiCallOrCachedData.data!!
            withContext(Dispatchers.Main) {
                fragment.recreateToolTip()
                fragment.binding.tvSentCount.setMetricValue("${plannerReportAnalytics.totalSent}", 30)
                fragment.binding.tvDeliveredCount.setMetricValue("${plannerReportAnalytics.totalDelivered}", 30)
                fragment.binding.tvUnsubCount.setMetricValue("${plannerReportAnalytics.unsubscribes}", 10)
                fragment.binding.tvBounceCount.setMetricValue("${plannerReportAnalytics.totalBounced}", 10)
                fragment.binding.webLocation.setVisitorsCount("${plannerReportAnalytics.webVisitors}")
                fragment.binding.roiLocation.setVisitorsCount("${plannerReportAnalytics.roiVisitors}")
                // Delivered is rounded before the integer multiply: with 45.6 delivered and 50
                // sent, 46 × 100 = 4600, and 4600 / 50 gives 92 before the percent sign. A zero
                // sent count shows "--" instead of dividing by zero.
                fragment.binding.sentPb.setProgressValue(if (plannerReportAnalytics.sent.toDouble() == 0.0) "--" else "${(plannerReportAnalytics.delivered.roundToInt() * 100) / plannerReportAnalytics.sent}%")
                // The open rate is taken over delivered rather than sent, so its zero check guards
                // delivered.
                fragment.binding.delvPb.setProgressValue(if (plannerReportAnalytics.delivered.toDouble() == 0.0) "--" else "${(plannerReportAnalytics.opens.roundToInt() * 100) / plannerReportAnalytics.delivered}%")
                // Bounced and unsubscribes are truncated with toInt instead of rounded, so 4.9
                // counts as 4.
                fragment.binding.bouncePb.setProgressValue(if (plannerReportAnalytics.sent.toDouble() == 0.0) "--" else "${(plannerReportAnalytics.bounced.toInt() * 100) / plannerReportAnalytics.sent}%")
                fragment.binding.unsubPb.setProgressValue(if (plannerReportAnalytics.sent.toDouble() == 0.0) "--" else "${(plannerReportAnalytics.unsubscribes.toInt() * 100) / plannerReportAnalytics.sent}%")
            }
        } else {

            // Any non-Success analytics state, whether fetched or cached, blanks every count and
            // progress view.
            withContext(Dispatchers.Main) {

                fragment.binding.tvSentCount.setMetricValue("--", 30)
                fragment.binding.tvDeliveredCount.setMetricValue("--", 30)
                fragment.binding.tvUnsubCount.setMetricValue("--", 10)
                fragment.binding.tvBounceCount.setMetricValue("--", 10)
                fragment.binding.webLocation.setVisitorsCount("--")
                fragment.binding.roiLocation.setVisitorsCount("--")
                fragment.binding.sentPb.setProgressValue("--")
                fragment.binding.delvPb.setProgressValue("--")
                fragment.binding.bouncePb.setProgressValue("--")
                fragment.binding.unsubPb.setProgressValue("--")
            }
        }

        // A fetch that returns null, and a report that was not requested, both fall back to the
        // view model's stored state.
        val revenueAndDealsOrCached = revenueAndDealStatApiCall?.let {
            it.await() ?: fragment.plannerDetailViewModel.revenueAndDealsStats
        } ?: fragment.plannerDetailViewModel.revenueAndDealsStats

        withContext(Dispatchers.Main) {
            var (
                deals,
                revenue,
                currencySymbol,
                currencyCode,
            ) = fragment.getRevenueAndDeals(data = revenueAndDealsOrCached)
            // Zero deals or revenue are shown as "--" rather than as 0.
            if (deals == "0") {
                deals = "--"
            }
            if (revenue == "0") {
                revenue = "--"
            }
            // Only a Success state builds the deals and revenue text; any other state shows a
            // single "--".
            fragment.binding.revenueAndDeals.setRevnueAndDealsText(
                revenueAndDeals =
                    if (revenueAndDealsOrCached is DataState.Success) {
                        fragment.buildRevenueAndDealsString(
                            "$deals Deals",
                            "$currencySymbol$revenue",
                            currencyCode,
                            ConstantUtil.INTEGRATION_REQUIRED
                        )
                    } else {
                        "--"
                    }
            )
        }

        // Both funnels must finish before the funnel chart is drawn from the selected type.
        knownVisitorApiCall?.await()
        anonVisitorApiCall?.await()

        fragment.setFunnelChartBasedOnSelectedType()
        // Location stats are awaited before the chart refresh and before the loaders are hidden,
        // so the cards stop loading only once data is in.
        webLocationStatApiCall?.await()
        roiLocationStatApiCall?.await()

        withContext(Dispatchers.Main) {
            refreshLocationChart(fragment)
            fragment.binding.engagementRateCard.hideLoader()
            fragment.binding.webLocationCard.hideLoader()
            fragment.binding.roiLocationCard.hideLoader()
        }

        // Activity status is resolved last, with the same null and skipped fallbacks as revenue.
        val activityStatusOrCached = activityStatusApiCall?.let {
            it.await() ?: fragment.plannerDetailViewModel.activityStatus
        } ?: fragment.plannerDetailViewModel.activityStatus

        withContext(Dispatchers.Main) {
            fragment.plannerDetailViewModel.apply {
                if (activityStatusOrCached is DataState.Success) {
                    val activityStatus = activityStatusOrCached.data
                    // A deliverability of exactly 0.0 selects FIRST_MAIL_NOT_OPEN; any other value
                    // selects INTEGRATION_SUCCESS.
                    val status = if (activityStatus.deliverability == 0.0) {
                        IntegrationStatus.FIRST_MAIL_NOT_OPEN
                    } else {
                        IntegrationStatus.INTEGRATION_SUCCESS
                    }
                    fragment.setTxnDashboardVisibility(status, activityStatus)
                } else {
                    // A failed or missing status passes DEFAULT with no activity data.
                    fragment.setTxnDashboardVisibility(IntegrationStatus.DEFAULT, null)
                }
            }
        }
    }
}
