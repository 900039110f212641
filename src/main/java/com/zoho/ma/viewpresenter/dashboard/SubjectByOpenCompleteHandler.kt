/*
 * Turns the best-subjects-by-open-rate response into a progress chart state for the dashboard's
 * email section. Each subject becomes one bar whose label is the subject and whose value is its
 * open rate parsed as a number, shown under a single open-rate legend. Any failure replaces the
 * chart with a no-report state. In both cases the handler then reports that this email call has
 * finished.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.LegendData
import com.zoho.ma.component.compose.LegendDetail
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.component.compose.ProgressDetails
import com.zoho.ma.component.compose.ProgressStat
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.EmailCampaignBestSubject
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

class SubjectByOpenCompleteHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<EmailCampaignBestSubject>() {

    override suspend fun onComplete(result: ApiResult<EmailCampaignBestSubject, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                // Order and count of bars follow bestSubjects exactly; an empty list still yields
                // a Success with an empty chart.
                val progressDetailsList = result.value.bestSubjects.map {
                    // The open rate stays as its original text for display, and its parsed value
                    // sets the bar length; "42.5" gives 42.5f, while text that is not a number
                    // gives 0f.
                    ProgressDetails(
                        TextDetails(it.subject),
                        TextDetails(it.openRatePercentage, null, emptyArray(), emptyArray(), false, true, true),
                        it.openRatePercentage.toFloatOrNull() ?: 0f
                    )
                }
                // A single legend entry, passed with PlusMoreRequestData(false).
                val legendData = listOf(
                    LegendData(R.color.ref_cyan_500, TextDetails("Open Rate (%)"))
                )
                model.emailTopSubject.value =
                    DataState.Success(
                        ProgressStat(
                            progressDetailsList,
                            legendDetails = LegendDetail(legendData, PlusMoreRequestData(false))
                        )
                    )
            }

            is ApiFailure -> {
                // Every failure shows the same no-report state; the error is neither logged nor
                // mapped to a full-screen error.
                model.emailTopSubject.value = NoReportGeneratedError(null)
            }
        }

        // Runs after both success and failure, since neither branch returns early.
        model.isEMailAPICompleted()
    }
}
