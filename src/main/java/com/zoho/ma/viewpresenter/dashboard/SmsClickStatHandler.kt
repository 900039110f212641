/*
 * Maps the top clicked SMS campaigns response to a progress-bar stat on the dashboard view model.
 * It makes one bar per campaign, in the order received, under a single fixed click-rate legend. A
 * failed request stores a generic report-not-generated error instead, and isSMSAPICompleted runs
 * afterward either way.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.LegendData
import com.zoho.ma.component.compose.LegendDetail
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.component.compose.ProgressDetails
import com.zoho.ma.component.compose.ProgressStat
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.SMSCampaignTopClicked
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

internal class SmsClickStatHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<SMSCampaignTopClicked>() {
    override suspend fun onComplete(result: ApiResult<SMSCampaignTopClicked, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                viewModel.topClickedSMS.value = DataState.Success(
                    ProgressStat(
                        result.value.topClickedCampaigns.map { campaign ->
                            val clickPercentage = campaign.clickedCountPercentage.toString()
                            // One string drives both the bar length and the shown text; for
                            // example, 12.5 becomes "12.5" and a progress value of 12.5f. Text
                            // that does not parse as a float gives a progress of 0.
                            ProgressDetails(
                                progressValue = clickPercentage.toFloatOrNull() ?: 0.0F,
                                label = TextDetails(
                                    text = campaign.smsCampaignName
                                ),
                                value = TextDetails(
                                    text = clickPercentage,
                                    shouldShowPercentage = true
                                )
                            )
                        },
                        legendDetails = LegendDetail(
                            data = listOf(
                                LegendData(
                                    color = R.color.ref_cyan_500,
                                    label = TextDetails(text = "Click Rate (%)")
                                )
                            ),
                            plusMoreRequestData = PlusMoreRequestData(false)
                        )
                    )
                )
            }

            is ApiFailure -> {
                // The error detail is dropped, and the generic state replaces any earlier list of
                // bars.
                viewModel.topClickedSMS.value = NoReportGeneratedError(null)
            }
        }
        // This is called after both branches, so this response is counted by the SMS completion
        // check.
        viewModel.isSMSAPICompleted()
    }
}
