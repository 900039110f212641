/*
 * Requests lead-stage statistics for one list from ListsRepository, called from a coroutine with a
 * params object holding the request type and list id. Each result the repository hands its
 * callback is forwarded to the listener as is.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetLeadStageStatsUseCase(private val listsRepository: ListsRepository) {


    class GetLeadStageStatsUseCaseParams(
        val requestType: RequestType,
        portalId: String, workspaceId: String,
        val listId: String
    ) :
        UseCaseParams(portalId, workspaceId)

    /**
     * The listener type is contravariant, so a listener that accepts any supertype of this
     * ApiResult can be passed in.
     */
    suspend operator fun invoke(
        params: GetLeadStageStatsUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        listsRepository.getLeadStageStats(
            requestType = params.requestType,
            // the list API reads the portal and workspace from Globals
            listId = params.listId,
            fromDate = "",
            toDate = "",
            flowApiResult = { onCompleteListener.onResult(it) }
        )
    }
}
