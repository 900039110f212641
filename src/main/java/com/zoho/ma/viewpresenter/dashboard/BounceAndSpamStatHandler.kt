/*
 * Turns the email bounce-and-spam stats response into the dashboard's pie chart state on the
 * shared DashboardViewModel. onComplete first passes the result to the base handler, then writes
 * either a three-slice success list or a failure state into bounceAndSpamStat, and finally calls
 * isEMailAPICompleted on the model.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.PieChartDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailBounceAndSpamStats
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

/**
 * @Purpose
 * Used to handle the response of Bounce and spam stats.
 *
 * */
class BounceAndSpamStatHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<DashboardEmailBounceAndSpamStats>() {
    override suspend fun onComplete(result: ApiResult<DashboardEmailBounceAndSpamStats, ZMAError>) {
        super.onComplete(result)
        model.apply {
            when (result) {
                is ApiResultSuccess -> {
                    // Slices keep a fixed order of soft bounce, hard bounce, then spam. Each slice
                    // takes its numeric size from getToDouble, its label from a string resource
                    // and its shown value from the raw count's toString, so the legend prints the
                    // count as received.
                    bounceAndSpamStat.value = DataState.Success(listOf(
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.value.softBounceCount),
                            TextDetails(stringResource = R.string.soft_bounce),
                            TextDetails(text = result.value.softBounceCount.toString())
                        ),
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.value.hardBounceCount),
                            TextDetails(stringResource = R.string.hard_bounce),
                            TextDetails(text = result.value.hardBounceCount.toString())
                        ),
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.value.spamCount),
                            TextDetails(stringResource = R.string.stats_spam_rate),
                            TextDetails(text = result.value.spamCount.toString())
                        )
                    ))
                }

                is ApiFailure -> {
                    bounceAndSpamStat.value = result.value.toDataState()
                }
            }
        }
        // Runs after both branches, so the model hears about this email call whether it succeeded
        // or failed.
        model.isEMailAPICompleted()
    }

}
