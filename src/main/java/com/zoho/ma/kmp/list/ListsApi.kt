/*
 * Builds the list module's network requests and hands them to the injected NetworkService,
 * returning its ApiResult to the caller as is. Each call builds request data from a path under the
 * portal id, a response serializer and the workspace id, then sets the HTTP method or query
 * parameters on it in an also block before sending. fetchLists sets no method, so it uses whatever
 * default the request data carries.
 */
package com.zoho.ma.kmp.list

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.list.responseobject.ListListResponseObject
import com.zoho.ma.kmp.network.NetworkService
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import io.ktor.http.HttpMethod
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

/**
 * To make API calls based on provided information using [NetworkService]
 */
class ListsApi(
    private val networkService: NetworkService
) {
    /**
     * Asks which other entities still use the given list; the body is kept as a raw JsonObject so
     * the repository can pick the mappings array out itself.
     */
    suspend fun checkListMapping(
        parameter: BaseParameter,
        id: String
    ):ApiResult<JsonObject, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData<JsonObject>(
            "${parameter.portalId}/list/${id}/checkmapping",JsonObject.serializer(),parameter.workspaceId).also {
                // Set inside also so the same request object, now carrying the method, is what
                // gets passed to makeRequest.
                it.method = HttpMethod.Get
            })
    }

    /**
     * Unit.serializer() is used because no response body is read from a clone; only success or
     * failure matters.
     */
    suspend fun cloneList(
        parameter: BaseParameter,
        id: String):ApiResult<Unit, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData<Unit>(
            "${parameter.portalId}/list/${id}/clone",Unit.serializer(),parameter.workspaceId).also {
                it.method = HttpMethod.Post
            }
        )
    }

    suspend fun deleteList(
        parameter: BaseParameter,
        id:String,
        deleteLeads: Boolean
    ): ApiResult<Unit, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData<Unit>(
            "${parameter.portalId}/list/${id}",Unit.serializer(),parameter.workspaceId).also {
                // The Boolean goes in as is, unlike the paging values in fetchLists, which are
                // turned into strings first.
                it.params = mapOf("delete_lead" to deleteLeads)
                it.method = HttpMethod.Delete
            }
        )
    }

    suspend fun fetchLists(
        parameter: PaginationParameter
    ):ApiResult<ListListResponseObject, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData<ListListResponseObject>("${parameter.portalId}/list",
        ListListResponseObject.serializer(),parameter.workspaceId).also {
            // For fromIndex 0 and range 25 this sends from_index "0" and limit "25", with the
            // search string added unchanged.
            it.params = mapOf("from_index" to parameter.fromIndex.toString(),
                "limit" to parameter.range.toString(), "search_string" to parameter.searchString)
        })
    }
}
