/*
 * Runs a search by handing the request, portal id and workspace id straight to the repository and
 * returning its ApiResult unchanged.
 */
package com.zoho.ma.domain.search

import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.data.search.SearchRepository
import com.zoho.ma.data.search.SearchRequest
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SearchUseCase(private val searchRepository: SearchRepository) {

    /**
     * Holds the module, paging window (fromIndex 0 and limit 50 by default) and query text; search
     * takes a SearchRequest instead and does not read these.
     */
    class SearchUseCaseParams(
        portalId: String,
        workspaceId: String,
        val moduleName: SearchModule,
        val fromIndex: Int = 0,
        val limit: Int = 50,
        val searchString :String
    ): UseCaseParams(portalId, workspaceId)

    suspend fun search(
        request: SearchRequest,
        portalId:String,
        workspaceId:String
    ): ApiResult<Success<Any>, Error> {
        return searchRepository.search(request,portalId,workspaceId)
    }
}
