/*
 * Fetches leads-growth data for one list over a date range by delegating to ListsRepository.
 * invoke suspends, so it must be called from a coroutine, and the ApiResult arrives through the
 * listener callback.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetLeadsGrowthUseCase(private val listsRepository: ListsRepository) {

    suspend operator fun invoke(params: GetLeadsGrowthUseCaseParams
                               , onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        // The bound reference onCompleteListener::onResult lets the repository call the listener
        // directly. The portalId and workspaceId held by the params are not forwarded here.
        listsRepository.getLeadsGrowth(params.requestType, params.listId, params.startDate, params.endDate, "", "", onCompleteListener::onResult)
    }

    class GetLeadsGrowthUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val listId: String, val startDate: String, val endDate: String) : UseCaseParams(portalId, workspaceId)
}
