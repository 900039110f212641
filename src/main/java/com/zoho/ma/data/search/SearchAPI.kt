/*
 * Builds a search call for one organization and workspace, then passes it to NetworkService.getV2,
 * which decodes the body as SearchResponse.
 */
package com.zoho.ma.data.search

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SearchAPI(private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService) {
    private val PATH_GLOBAL_SEARCH = "search"

    suspend fun search(
        request: SearchRequest, orgId: String, workspaceId: String
    ): ApiResult<Success<SearchResponse>, Error> {
        // The request's module picks the endpoint path, which follows the organization id.
        val url = "${baseUrlProvider.baseUrl}/${orgId}/${request.module.path}"
        // The workspace goes in a header, not in the URL.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        val params: Map<String, Any?> = mapOf(
            "search_string" to request.searchText,
            "from_index" to request.fromIndex,
            "limit" to request.limit,
        )

        return networkService.getV2(url, SearchResponse.serializer(), headers, params)
    }
}
