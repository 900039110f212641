/*
 * Requests one page of the journeys linked to a list from ListsRepository, invoked from a
 * coroutine with the nested params object. The offset-and-limit window is turned into a page
 * number and page size, and whatever the repository passes to its callback goes to the listener
 * unchanged.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetAssociatedJourneysUseCase(private val listsRepository: ListsRepository) {

    class GetAssociatedJourneysUseCaseParams(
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
        params: GetAssociatedJourneysUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        /**
         * The page index is fromIndex / limit with integer division, so fromIndex 75 and limit 25
         * ask for page 3, while fromIndex 80 also lands on page 3; a limit of zero cannot be
         * divided by.
         */
        listsRepository.getAssociatedJourneys(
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
