/*
 * Fetches leads-by-source data for one list by passing the caller's parameters to ListsRepository.
 * The suspending invoke returns nothing, so the outcome reaches the caller only through the
 * listener.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetLeadsBySourceUseCase(private val listsRepository: ListsRepository) {

    suspend operator fun invoke(params: GetLeadsBySourceUseCaseParams
                               , onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        // Forwards requestType, listId and the date range. portalId and workspaceId are not
        // passed, and two empty strings fill the remaining arguments.
        listsRepository.getLeadsBySource(params.requestType, params.listId, params.startDate, params.endDate, "", "", onCompleteListener::onResult)
    }

    class GetLeadsBySourceUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val listId: String, val startDate: String, val endDate: String) : UseCaseParams(portalId, workspaceId)
}
