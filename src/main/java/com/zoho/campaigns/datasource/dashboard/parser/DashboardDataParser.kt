/*
 * Turns a dashboard response string into campaign or contact activity data and reports it through
 * the callback held by BaseParser. parseSuccess builds one JSONObject from the raw response and
 * picks a helper by the request's dashboard module. Each helper hands that object and the request
 * to DashboardUtil. It then reports either a loaded result tagged as coming from the network or a
 * NO_SERVER_DATA error that carries the raw response.
 */
package com.zoho.campaigns.datasource.dashboard.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.dashboard.DashboardDataContract
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardModule
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.util.DashboardUtil
import org.json.JSONObject

/**
 * The request data picks which module's helper runs, and it is passed on to DashboardUtil together
 * with the JSON.
 */
class DashboardDataParser(val dashboardRequestData: DashboardRequestData, responseString: String, appCallback: AppDataSource.AppCallback)
    : BaseParser(responseString, appCallback) {

    override fun parseSuccess() {
        val rootJSONObject = JSONObject(responseString)
        // Modules other than CONTACTS and CAMPAIGNS reach the empty branch, so no callback method
        // is called for them.
        when (dashboardRequestData.dashboardModule) {
            DashboardModule.CONTACTS -> {
                parseContactActivity(rootJSONObject)
            }
            DashboardModule.CAMPAIGNS -> {
                parseCampaignActivity(rootJSONObject)
            }
            else -> {
            }
        }
    }

    private fun parseCampaignActivity(rootJSONObject: JSONObject) {
        // The cast requires the constructor's callback to implement GetDashboardDataCallback; any
        // other type throws ClassCastException here.
        val dashboardDataCallback = callback as DashboardDataContract.GetDashboardDataCallback
        val data: CampaignActivityResponseData? = DashboardUtil.parseCampaignActivity(dashboardRequestData, rootJSONObject)
        if (data != null) {
            dashboardDataCallback.onCampaignActivityLoaded(data, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA, errorResponse = responseString))
        }

    }

    private fun parseContactActivity(rootJSONObject: JSONObject) {
        val dashboardDataCallback = callback as DashboardDataContract.GetDashboardDataCallback
        val data: ContactActivityResponseData? = DashboardUtil.parseContactActivity(dashboardRequestData, rootJSONObject)
        if (data != null) {
            dashboardDataCallback.onContactActivityLoaded(data, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA, errorResponse = responseString))
        }
    }
}
