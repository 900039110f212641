/*
 * Fetches the custom view list for one module of a portal and workspace by building the request
 * path and module parameter, then handing the request to the network service.
 */
package com.zoho.ma.kmp.customview

import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.customview.responsemodel.CustomViewListResponse
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class CustomViewApi(private val networkService: NetworkService) {

    suspend fun getCustomViews(parameter: CustomViewParameter): ApiResult<CustomViewListResponse, ZMAError> {
        val path = "${parameter.portalId}/customview"
        val customViewRequest = getDefaultNetworkRequestData(path, CustomViewListResponse.serializer(), parameter.workspaceId)
        // The module number is sent as its decimal string, so module 3 becomes "module" to "3",
        // and this assignment replaces any params map the default request data held.
        customViewRequest.params = mapOf("module" to parameter.module.toString())
        return networkService.makeRequest(customViewRequest)
    }

}
