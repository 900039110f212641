/*
 * Fetches one page of notifications for a portal. The page position comes from the pagination
 * parameter, and the reply is decoded into GetNotificationsResponse.
 */
package com.zoho.ma.kmp.Notification

import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class NotificationApi(private val networkService: NetworkService) {

    suspend fun getNotifications(parameter: PaginationParameter): ApiResult<GetNotificationsResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/notifications",
            GetNotificationsResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        // Assigning the map replaces any params the default data held. For example, fromIndex 20
        // and range 10 are sent as from_index=20 and limit=10.
        networkRequestData.params = mapOf(
            "from_index" to parameter.fromIndex.toString(),
            "limit" to parameter.range.toString(),
        )
        return networkService.makeRequest(networkRequestData)
    }
}
