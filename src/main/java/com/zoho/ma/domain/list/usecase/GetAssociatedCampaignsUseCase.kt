/*
 * Requests one page of the campaigns linked to a list from ListsRepository, called from a
 * coroutine with the nested params object. The offset and limit become a page number and page
 * size, and each result the repository gives its callback reaches the listener unchanged.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetAssociatedCampaignsUseCase(private val listsRepository: ListsRepository) {

    class GetAssociatedCampaignsUseCaseParams(
        val requestType: RequestType,
        portalId: String, workspaceId: String,
        val listId: String,
        val fromIndex: Int = 0,
        val limit: Int = 50,
        val searchString: String? = null,
        val extras: Map<String, String>? = null
    ) :
        UseCaseParams(portalId, workspaceId)

    suspend operator fun invoke(
        params: GetAssociatedCampaignsUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        /**
         * Integer division gives the page: fromIndex 120 with limit 50 yields page 2. An offset
         * that is not a multiple of limit rounds down to the start of its page, and limit must not
         * be zero.
         */
        listsRepository.getAssociatedCampaigns(
            requestType = params.requestType,
            // the list API reads the portal and workspace from Globals
            listId = params.listId,
            fromDate = "",
            toDate = "",
            currentPage = params.fromIndex / params.limit,
            perPage = params.limit,
            sort = "",
            flowApiResult = { onCompleteListener.onResult(it) }
        )
    }
}
