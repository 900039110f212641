/*
 * Fills the four e-commerce overview tiles on the dashboard model from a store stats response. It
 * reads the stats list by position, and positions 0 to 3 feed tiles 0 to 3. If the first value is
 * "0", the screen switches to a retryable no-report error instead. An API failure is converted
 * into the screen error state. In every case the model's e-commerce completion check is called
 * last.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.LabelledStatDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardStats
import com.zoho.ma.ktextensions.toNonNullNumberString
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedErrorWithRetry

class EcommerceStoreStatsHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<EcommerceDashboardStats>() {
    override suspend fun onComplete(result: ApiResult<EcommerceDashboardStats, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                // getOrNull stops a short list from throwing. A missing position gives null, and
                // toNonNullNumberString turns that into a string.
                val ecommerceValue =
                    result.value.ecommerceStats.getOrNull(0)?.value.toNonNullNumberString()

                // A first stat of "0" means no report has been generated yet
                if (ecommerceValue == "0") {
                    model.isEcommerceScreenError.value = NoReportGeneratedErrorWithRetry(null)
                } else {
                    val incomeText = result.value.ecommerceStats.getOrNull(1)?.value.toNonNullNumberString()
                    val purchaseCount =
                        result.value.ecommerceStats.getOrNull(2)?.value.toNonNullNumberString()
                    val refundCount = result.value.ecommerceStats.getOrNull(3)?.value.toNonNullNumberString()

                    (model.ecommerceOverallStats[0] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = ecommerceValue,
                                requireFormatting = true
                            )
                        )
                    // Non-breaking spaces keep each value on a single line
                    (model.ecommerceOverallStats[1] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(TextDetails(incomeText.replace(" ", "\u00A0")))
                    (model.ecommerceOverallStats[2] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(TextDetails(purchaseCount.replace(" ", "\u00A0")))
                    (model.ecommerceOverallStats[3] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(TextDetails(refundCount.replace(" ", "\u00A0")))

                }
            }

            is ApiFailure -> {
                // The failure's error value is mapped through toDataState, so the screen shows
                // whatever state that mapping gives rather than the no-report error.
                model.isEcommerceScreenError.value = result.value.toDataState<Any>()
            }
        }
        // This is reached after the success branch and the failure branch alike.
        model.isECommerceAPICompleted()
    }

}
