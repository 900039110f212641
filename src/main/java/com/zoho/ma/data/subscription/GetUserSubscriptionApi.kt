/*
 * Fetches a portal's subscription with a GET request scoped to one workspace by header. The reply
 * is typed as SubscriptionResponse.
 */
package com.zoho.ma.data.subscription

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetUserSubscriptionApi(private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService) {
    suspend fun getUserSubscription(portalId: String, workspaceId: String): ApiResult<Success<SubscriptionResponse>, Error> {
        // The path is the base URL, then portalId, then the resource, for example
        // <base>/42/subscription.
        val url = "${baseUrlProvider.baseUrl}/$portalId/subscription"

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // url is already a String, so toString() returns it unchanged.
        return networkService.getV2(url.toString(), SubscriptionResponse.serializer(), headers)
    }
}
