/*
 * Fetches the SMS plan details for a portal with a GET request. The request is scoped to a
 * workspace by a header, and the reply is typed as SmsPlanDetailsResponse.
 */
package com.zoho.ma.data.subscription

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetSmsPlanDetailsApi(private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService) {

    suspend fun getSmsPlanDetails(portalId: String, workspaceId: String): ApiResult<Success<SmsPlanDetailsResponse>, Error> {
        val url = "${baseUrlProvider.baseUrl}/$portalId/smssettings/plan_details"
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // The network layer's result is returned as is, with no handling added here.
        return networkService.getV2(url, SmsPlanDetailsResponse.serializer(), headers)
    }
}
