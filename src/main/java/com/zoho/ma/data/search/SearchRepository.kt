package com.zoho.ma.data.search

import network.ApiResult

/**
 * Thin wrapper around [SearchAPI].
 */
internal class SearchRepository(private val searchAPI: SearchAPI) {

    /**
     * Forwards all arguments unchanged and returns SearchAPI's ApiResult without inspecting it.
     */
    suspend fun search(request: SearchRequest, authToken: String, orgId: String): ApiResult =
        searchAPI.search(request, authToken, orgId)
}
