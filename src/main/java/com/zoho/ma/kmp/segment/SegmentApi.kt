/*
 * Wraps three segment endpoints. Each method builds a request from the portal id, the segment id
 * and the workspace id, sets the HTTP method, and hands it to the network service. The service
 * returns an ApiResult that carries a ZMAError on failure. For example, portal "p1" and segment
 * "42" give the path "p1/segment/42/checkmapping". Check-mapping decodes its body as a raw
 * JsonObject, while clone and delete expect no body and decode to Unit.
 */
package com.zoho.ma.kmp.segment

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import io.ktor.http.HttpMethod
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class SegmentApi(private val networkService: NetworkService) {

    suspend fun checkSegmentMapping(parameter: BaseParameter, id: String): ApiResult<JsonObject, ZMAError> {
        // The raw JsonObject is returned untouched, and the repository picks out the segment and
        // mappings keys.
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/segment/${id}/checkmapping",
                JsonObject.serializer(),
                parameter.workspaceId,
            ).apply { method = HttpMethod.Get }
        )
    }

    suspend fun cloneSegment(parameter: BaseParameter, id: String): ApiResult<Unit, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/segment/${id}/clone",
                Unit.serializer(),
                parameter.workspaceId,
            ).apply {  method = HttpMethod.Post }
        )
    }

    suspend fun deleteSegment(parameter: BaseParameter, id: String, delete: Boolean): ApiResult<Unit, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/segment/${id}",
                Unit.serializer(),
                parameter.workspaceId,
            ).apply {
                // The caller's flag is sent under the key delete_lead.
                params = mapOf(
                    "delete_lead" to delete
                )
                method = HttpMethod.Delete
            }
        )
    }

}
