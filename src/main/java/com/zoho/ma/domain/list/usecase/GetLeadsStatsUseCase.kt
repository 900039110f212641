/*
 * Fetches lead statistics for one list by delegating to ListsRepository.getLeadsStats. It works
 * like its sibling use cases: one suspending invoke, with the outcome delivered to the listener
 * rather than returned.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetLeadsStatsUseCase(private val listsRepository: ListsRepository) {

    suspend operator fun invoke(params: GetLeadsStatsUseCaseParams
                               , onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        listsRepository.getLeadsStats(params.requestType, params.listId, params.startDate, params.endDate, "", "", onCompleteListener::onResult)
    }

    /**
     * Inherits portalId and workspaceId from UseCaseParams, though invoke reads only requestType,
     * listId, startDate and endDate. The dates are plain strings, with no format checked here.
     */
    class GetLeadsStatsUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val listId: String, val startDate: String, val endDate: String) : UseCaseParams(portalId, workspaceId)
}
