/*
 * Handles the finished SMS campaign list request for the dashboard by writing to the shared
 * DashboardViewModel after the base handler runs: success decides whether the SMS module is
 * offered, and failure records an error state.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignList
import com.zoho.ma.ktextensions.printError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class InitiateSmsCampaignCallback(val viewModel: DashboardViewModel) : GlobalOnCompleteHandler<SMSCampaignList>() {
    override suspend fun onComplete(apiResult: ApiResult<SMSCampaignList, ZMAError>) {
        super.onComplete(apiResult)
        with(viewModel) {
            when (apiResult) {
                is ApiResultSuccess -> {
                    val campaignCount = apiResult.value.smsCampaigns.size
                    // With fewer than three campaigns, SMS is not enabled and a current SMS
                    // selection moves to OVERALL, so 2 campaigns cause the switch, while 3 fetch
                    // the campaign and enable the SMS entry.
                    if (campaignCount < 3) {
                        if (selectedModule.value == DashboardModules.SMS) {
                            selectedModule.value = DashboardModules.OVERALL
                        }
                    } else {
                        getSMSCampaign()
                        moduleList.find { it.module == DashboardModules.SMS }?.isEnabled = true
                    }
                    // Set to a success with no payload before isIntegrationAPiCompleted is called.
                    smsCampaignListResponse = DataState.Success(null)
                    isIntegrationAPiCompleted()
                }
                is ApiFailure -> {
                    LogHelper.write(LogType.ERROR, "Dashboard: initiateSMSCampaign - API error: ${apiResult.value.printError()}")
                    val errorState = apiResult.value.toDataState<Any>()
                    // Only a FullScreenError produces empty-state data, and other error kinds set
                    // fullscreenError to null.
                    fullscreenError = (errorState as? DataState.FullScreenError<*>)?.toEmptyStateData()
                    smsCampaignListResponse = errorState
                }
            }
        }
    }
}
