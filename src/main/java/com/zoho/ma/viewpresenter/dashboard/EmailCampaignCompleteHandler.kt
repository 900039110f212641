/*
 * Handles the result of the email campaign list request for the dashboard view model. The campaign
 * count decides whether the email module is enabled and its data is fetched, or whether an EMAIL
 * selection falls back to OVERALL. After a success it records the list response and reports that
 * the integration call is complete. A failure is logged and stored as an error state, and the
 * handler returns early.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignList
import com.zoho.ma.ktextensions.printError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

class EmailCampaignCompleteHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<EmailCampaignList>() {

    override suspend fun onComplete(result: ApiResult<EmailCampaignList, ZMAError>) {
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                val data = result.value
                // the email module is only enabled with at least three campaigns
                if (data.campaigns.size < 3) {
                    if (model.selectedModule.value == DashboardModules.EMAIL) {
                        model.selectedModule.value = DashboardModules.OVERALL
                    }
                } else {
                    // Follow-up email requests are started only in the enabled branch, so they are
                    // never made for fewer than three campaigns.
                    model.getEmailCampaignCalls()

                    val moduleItem = model.moduleList.find { it.module == DashboardModules.EMAIL }
                    moduleItem?.isEnabled = true
                }
                // Success carries no payload; it only signals that the list request finished,
                // whatever the campaign count.
                model.campaignListResponse = DataState.Success(null)
            }

            is ApiFailure -> {
                val error = result.value
                LogHelper.write(
                    LogType.ERROR,
                    "Dashboard: initiateEmailCampaign - API error: ${error.printError()}"
                )
                model.campaignListResponse = error.toDataState<Any>().also {
                    // On every failure fullscreenError is replaced: it gets empty-state data for a
                    // FullScreenError state and null for any other state.
                    model.fullscreenError = (it as? DataState.FullScreenError<*>)?.toEmptyStateData()
                }
                // The early return means isIntegrationAPiCompleted is reached only on success.
                return
            }
        }
        model.isIntegrationAPiCompleted()
    }
}
