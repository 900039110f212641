/*
 * Turns the revenue-by-source response into pie-chart slices on the dashboard model, or into a
 * no-report state when the request fails. After either outcome it calls the model's e-commerce
 * completion check.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.CenterPieChartDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardRevenueStats
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

class EcommerceSourceRevenueHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<EcommerceDashboardRevenueStats>() {
    override suspend fun onComplete(result: ApiResult<EcommerceDashboardRevenueStats, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                model.revenueBySource.value = DataState.Success(
                    result.value.chartStats.map { stat ->
                        CenterPieChartDetail(
                            TextDetails(stat.source),
                            stat.revenue.checkAndRemoveDotZeroSuffix().toDouble()
                        )
                    })
            }

            is ApiFailure -> {
                model.revenueBySource.value = NoReportGeneratedError(null)
            }
        }
        // This runs after both branches, so the completion check learns of this request whether it
        // succeeded or failed.
        model.isECommerceAPICompleted()
    }

}
