/*
 * Requests email-client statistics for one list from ListsRepository and hands each result the
 * repository delivers to its callback straight to the listener. Callers build the params object
 * with the request type and list id and invoke the use case from a coroutine.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetEmailClientStatsUseCase(private val listsRepository: ListsRepository) {

    /**
     * Portal and workspace ids go only to the UseCaseParams base; the repository call below reads
     * just requestType and listId.
     */
    class GetEmailClientStatsUseCaseParams(
        val requestType: RequestType,
        portalId: String, workspaceId: String,
        val listId: String
    ) :
        UseCaseParams(portalId, workspaceId)

    suspend operator fun invoke(
        params: GetEmailClientStatsUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        listsRepository.getEmailClientStats(
            requestType = params.requestType,
            // the list API reads the portal and workspace from Globals
            listId = params.listId,
            fromDate = "",
            toDate = "",
            flowApiResult = { onCompleteListener.onResult(it) }
        )
    }
}
