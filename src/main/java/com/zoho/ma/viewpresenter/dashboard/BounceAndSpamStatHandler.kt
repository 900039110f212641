package com.zoho.ma.viewpresenter.dashboard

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
    override suspend fun onComplete(result: ApiResult<DashboardEmailBounceAndSpamStats>) {
        super.onComplete(result)
        model.apply {
            when (result) {
                is ApiResultSuccess -> {
                    // Three slices in fixed order: soft bounce, hard bounce, spam. Each slice is
                    // sized by its count as a double and labelled with the same count as bold
                    // text.
                    bounceAndSpamStat.value = DataState.Success(listOf(
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.data.softBounceCount),
                            TextDetails(textResId = R.string.soft_bounce),
                            TextDetails(text = result.data.softBounceCount.toString(), isBold = true)
                        ),
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.data.hardBounceCount),
                            TextDetails(textResId = R.string.hard_bounce),
                            TextDetails(text = result.data.hardBounceCount.toString(), isBold = true)
                        ),
                        PieChartDetail(
                            ReportHelperFunctions.getToDouble(result.data.spamCount),
                            TextDetails(textResId = R.string.stats_spam_rate),
                            TextDetails(text = result.data.spamCount.toString(), isBold = true)
                        )
                    ))
                }

                is ApiFailure -> {
                    // On failure the chart state holds the error's DataState instead of slices.
                    bounceAndSpamStat.value = result.error.toDataState()
                }
            }
        }
        // Called after either branch, once the chart state has been set.
        model.isEMailAPICompleted()
    }

}
