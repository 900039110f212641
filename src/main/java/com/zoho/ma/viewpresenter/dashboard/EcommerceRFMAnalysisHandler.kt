/*
 * Converts a completed RFM analysis request into a progress-bar stat for the dashboard. Each
 * segment becomes one bar whose value is its contact count. All bars share a maximum equal to the
 * sum of all counts, so each bar shows its share of the total. Failures publish
 * NoReportGeneratedError, and isECommerceAPICompleted follows either outcome.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.ProgressDetails
import com.zoho.ma.component.compose.ProgressStat
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceRFMAnalysisStats
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class EcommerceRFMAnalysisHandler(private val viewModel: DashboardViewModel) :
    GlobalOnCompleteHandler<EcommerceRFMAnalysisStats>() {

    override suspend fun onComplete(apiResult: ApiResult<EcommerceRFMAnalysisStats, ZMAError>) {
        super.onComplete(apiResult)
        when (apiResult) {
            is ApiResultSuccess -> {
                val response = apiResult.value
                val progressDetails = ArrayList<ProgressDetails>()
                var totalScore = 0f
                // Summing and building happen in one pass, so bar order matches response order;
                // for example, contacts of 30, 50 and 20 give a totalScore of 100 and bars filled
                // to 30%, 50% and 20%.
                response.rfmAnalysisStats.forEach { stat ->
                    totalScore += stat.contacts.toFloat()
                    progressDetails.add(
                        ProgressDetails(
                            label = TextDetails(text = stat.name),
                            value = TextDetails(stat.contacts.toString()),
                            progressValue = stat.contacts.toFloat(),
                        )
                    )
                }
                // With an empty stats list the data is empty and maxValue stays 0f.
                val data = ProgressStat(
                    data = progressDetails, maxValue = totalScore,
                )
                viewModel.ecommerceRFMDetail.value = DataState.Success(data)
            }

            is ApiFailure -> viewModel.ecommerceRFMDetail.value = NoReportGeneratedError(null)
        }
        // This is reached after both branches, so completion is reported even when the request
        // failed.
        viewModel.isECommerceAPICompleted()
    }

}
