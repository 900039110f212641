/*
 * Requests usage statistics for one list over a date range from ListsRepository. Whatever the
 * repository returns, success or failure, is forwarded to the listener unchanged.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetUsageStatsUseCase(private val listsRepository: ListsRepository) {
    suspend operator fun invoke(getUsageStatsUseCaseParams: GetUsageStatsUseCaseParams, listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        listsRepository.getUsageStats(
            getUsageStatsUseCaseParams.requestType,
            getUsageStatsUseCaseParams.listId, getUsageStatsUseCaseParams.startDate, getUsageStatsUseCaseParams.endDate, "", ""
        ) { result ->
            listener.onResult(result)
        }
    }

    /**
     * startDate and endDate are passed through as plain strings, with no parsing or range check
     * here.
     */
    class GetUsageStatsUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val listId: String,
                                     val startDate: String, val endDate: String) : UseCaseParams(portalId, workspaceId)
}
