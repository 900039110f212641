/*
 * Passes each search call straight to the SearchAPI it was given, keeping no state of its own.
 */
package com.zoho.ma.data.search

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

/**
 * Thin wrapper around [SearchAPI].
 */
class SearchRepository(private val searchAPI: SearchAPI) {

    /**
     * Returns the API's ApiResult unchanged, with no retry, caching or error mapping.
     */
    suspend fun search(request: SearchRequest, authToken: String, orgId: String): ApiResult<Success<Any>, Error> =
        searchAPI.search(request, authToken, orgId)
}
