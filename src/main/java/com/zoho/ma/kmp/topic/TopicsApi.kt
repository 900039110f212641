/*
 * Builds portal-scoped endpoint paths for topic data. Each path goes to the network service
 * together with the matching response serializer and the parameter's workspace id. The typed
 * success or ZMAError result is returned without further handling.
 */
package com.zoho.ma.kmp.topic

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.topic.responseobjects.LawFillBasisResponseObject
import com.zoho.ma.kmp.topic.responseobjects.TopicListResponseObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class TopicsApi(private val networkService: NetworkService) {

    suspend fun fetchTopics(parameter: BaseParameter): ApiResult<TopicListResponseObject, ZMAError> {
        // The path is the portal id followed by /topic, so portal 42 gives 42/topic.
        val endPoint = StringBuilder().append(parameter.portalId).append("/topic").toString()
        return networkService.makeRequest(getDefaultNetworkRequestData(endPoint, TopicListResponseObject.serializer(), parameter.workspaceId))
    }

    suspend fun getLawfulBasis(parameter: BaseParameter): ApiResult<LawFillBasisResponseObject, ZMAError> {
        // This uses the same portal prefix, with the lawful_basis sub-path.
        val endPoint = StringBuilder().append(parameter.portalId).append("/topic/lawful_basis").toString()
        return networkService.makeRequest(getDefaultNetworkRequestData(endPoint, LawFillBasisResponseObject.serializer(), parameter.workspaceId))
    }
}
