/*
 * Builds portal endpoint URLs from the provider's base URL and fetches them with
 * NetworkService.getV2, decoding each body with the matching serializer. Results come back as
 * ApiResult for the caller to unwrap.
 */
package com.zoho.ma.data.portal

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.portal.responsemodel.CurrentPortalResponse
import com.zoho.ma.data.portal.responsemodel.GetPortalsResponse
import com.zoho.ma.network.NetworkService

class PortalsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    suspend fun getCurrentPortal(orgId: String, workspaceId: String): ApiResult<Success<CurrentPortalResponse>, Error> {
        // For orgId "42" this yields <base>/42/subscription/current-portal.
        val url = "${baseUrlProvider.baseUrl}/$orgId/$PATH_SUBSCRIPTION/$PATH_CURRENT_PORTAL"
        // The workspace is sent as a header, not as part of the path.
        val headers = mapOf(
            "X-CAMPAIGNS-WORKSPACE" to workspaceId
        )
        return networkService.getV2(url, CurrentPortalResponse.serializer(), headers)
    }

    suspend fun getPortals(): ApiResult<Success<GetPortalsResponse>, Error> {
        val url = "${baseUrlProvider.baseUrl}/$PATH_PORTALS"
        // Unlike the current-portal call, this URL has no org segment and sends no extra headers.
        return networkService.getV2(url, GetPortalsResponse.serializer())
    }

    companion object {
        private const val PATH_SUBSCRIPTION = "subscription"
        private const val PATH_CURRENT_PORTAL = "current-portal"
        const val PATH_PORTALS = "portals"
    }
}
