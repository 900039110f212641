/*
 * Converts the email dashboard stats response into the model's overall email card. The card holds
 * two header figures, one footer percentage and a three-bar chart of delivered, opened and clicked
 * counts. A total sent count of zero sets a retryable no-report error instead, and an API failure
 * is mapped to the email screen error. The chart is built from three structures that share the
 * entry keys "0", "1" and "2". The model's email completion check runs after every outcome.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.model.data.Entry
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailStats
import com.zoho.ma.ktextensions.addPercent
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedErrorWithRetry

class EmailStatsHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<DashboardEmailStats>() {
    override suspend fun onComplete(result: ApiResult<DashboardEmailStats, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                val stats = result.value
                val totalMails = stats.totalSentCount

                // Zero sent mails counts as no report. None of the card values below are written,
                // so they keep whatever state they already held.
                if (totalMails == 0) {
                    model.isEmailScreenError.value = NoReportGeneratedErrorWithRetry(null)
                } else {
                    // The !! assumes headerLabelStat was set up with at least two entries. If it
                    // is null, this throws NullPointerException before any value is written.
                    model.overallEmailStat.headerLabelStat!![0].statTextDetail.value =
                        DataState.Success(TextDetails(text = totalMails.toString(), requireFormatting = true))
                    model.overallEmailStat.headerLabelStat!![1].statTextDetail.value =
                        DataState.Success(TextDetails(text = stats.totalCampaigns.toString(), requireFormatting = true))

                    // This reads position 4 of the stats list. When the list has fewer than five
                    // entries, the text "0.0" is shown instead.
                    val deliveredPercent =
                        stats.emailStatsList.getOrNull(4)?.percentage ?: "0.0"
                    model.overallEmailStat.footerDetails!![0].statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = deliveredPercent.toString())
                        )

                    // Missing positions count as zero. A list with only two stats still yields
                    // three bars, with the click bar at zero.
                    val deliveredEntry =
                        stats.emailStatsList.getOrNull(0)?.count ?: 0
                    val openedEntry =
                        stats.emailStatsList.getOrNull(1)?.count ?: 0
                    val clickEntry =
                        stats.emailStatsList.getOrNull(2)?.count ?: 0

                    // Percentages default to 0.0 in the same way and are used only for the bar
                    // value labels.
                    val deliveredEntryPer = stats.emailStatsList.getOrNull(0)?.percentage ?: 0.0
                    val openedEntryPer = stats.emailStatsList.getOrNull(1)?.percentage ?: 0.0
                    val clickEntryPer = stats.emailStatsList.getOrNull(2)?.percentage ?: 0.0

                    // colorList and labelMap follow this same order and these same keys.
                    // Reordering one without the others would pair bars with the wrong colour or
                    // caption.
                    val entryList = arrayListOf(
                        Entry("0", deliveredEntry),
                        Entry("1", openedEntry),
                        Entry("2", clickEntry)
                    )

                    val colorList =
                        arrayListOf(R.color.mint_500, R.color.green_500, R.color.cyan_500)

                    // Entry key to (count text, label resource)
                    val labelMap = mapOf(
                        "0" to (deliveredEntry.toString() to R.string.status_delivered),
                        "1" to (openedEntry.toString() to R.string.status_opened),
                        "2" to (clickEntry.toString() to R.string.clicked)
                    )

                    // Bar value to its percentage label
                    val barValueLabels = with(ReportHelperFunctions) {
                        mapOf(
                            deliveredEntry.toDouble to deliveredEntryPer.toString().checkAndRemoveDotZeroSuffix().addPercent(),
                            openedEntry.toDouble to openedEntryPer.toString().checkAndRemoveDotZeroSuffix().addPercent(),
                            clickEntry.toDouble to clickEntryPer.toString().checkAndRemoveDotZeroSuffix().addPercent()
                        )
                    }
                    // The chart is written last, after the header and footer values, in one
                    // assignment, so its state changes only once per response.
                    model.overallEmailStat.chartConfig.value = DataState.Success(
                        ChartDetails.BarChartDetail(
                            entryList,
                            colorList,
                            labelMap,
                            "Delivered",
                            barValueLabels
                        )
                    )
                }
            }

            is ApiFailure -> {
                // A failure leaves the card values untouched and only sets the screen error from
                // the mapped error value.
                model.isEmailScreenError.value = result.value.toDataState<Any>()
            }
        }
        // This runs for the success, zero-mail and failure outcomes alike.
        model.isEMailAPICompleted()
    }
}
