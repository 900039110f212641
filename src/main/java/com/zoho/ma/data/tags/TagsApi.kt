/*
 * Builds one tag-listing request. The org ID goes into the URL path, the workspace ID into a
 * header, and the paging and search values into a parameter map. All of these go to
 * NetworkService.getV2 together with the TagResponse serializer.
 */
package com.zoho.ma.data.tags

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class TagsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    companion object{
        private const val TAGS = "tag"
    }

    suspend fun getAllTags(orgID: String, workspaceID : String, fromIndex: Long, limit: Int, searchString: String?): ApiResult<Success<TagResponse>, Error> {
        // The path is the base URL, then the org ID, then the fixed segment "tag".
        val path : String = "${baseUrlProvider.getBaseUrl()}/$orgID/$TAGS"
        val headers : Map<String, String> = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceID)

        // The search_string entry stays in the map even when searchString is null.
        val params : Map<String, Any?> = mapOf(
            "from_index" to fromIndex,
            "limit" to limit,
            "search_string" to searchString
        )
        return networkService.getV2(path, TagResponse.serializer(), headers, params)
    }
}
