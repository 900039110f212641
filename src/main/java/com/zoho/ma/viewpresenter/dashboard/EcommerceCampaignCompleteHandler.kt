/*
 * Handles the result of the e-commerce store lookup for the dashboard view model. On success it
 * either enables the e-commerce module and requests its statistics, or moves the selection off
 * e-commerce when no store exists. It then records the integration response and reports that the
 * integration call is complete. On failure it records an error state and stops before that
 * completion report.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceStore
import com.zoho.ma.ktextensions.printError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

class EcommerceCampaignCompleteHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<List<EcommerceStore>>() {

    override suspend fun onComplete(result: ApiResult<List<EcommerceStore>, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                val list = result.value
                // An empty list means no store exists, so a selection still on ECOMMERCE falls
                // back to OVERALL and the module item keeps its current enabled flag.
                if (list.isEmpty()) {   //if ecommerce store not exist
                    if (model.selectedModule.value == DashboardModules.ECOMMERCE) {
                        model.selectedModule.value = DashboardModules.OVERALL
                    }
                } else {
                    // Only the first store is used; with two stores, the second store's
                    // integrationId is ignored.
                    model.ecommerceStoreId = list[0].integrationId
                    model.getEcommerceStats()

                    val moduleItem = model.moduleList.find { it.module == DashboardModules.ECOMMERCE }
                    moduleItem?.isEnabled = true
                }
                // Marked as Success with no payload for both the empty and the non-empty list.
                model.ecommerceIntegrationResponse = DataState.Success(null)
            }

            is ApiFailure -> {
                val error = result.value
                LogHelper.write(
                    LogType.ERROR,
                    "Dashboard: initiateEcommerceCampaign - API error: ${error.printError()}"
                )
                model.ecommerceIntegrationResponse = error.toDataState<Any>().also {
                    // fullscreenError is overwritten on every failure: it gets empty-state data
                    // when the mapped state is a FullScreenError and becomes null for any other
                    // state.
                    model.fullscreenError = (it as? DataState.FullScreenError<*>)?.toEmptyStateData()
                }
                // Returning here skips isIntegrationAPiCompleted, so that call runs only after a
                // successful response.
                return
            }
        }
        model.isIntegrationAPiCompleted()
    }
}
