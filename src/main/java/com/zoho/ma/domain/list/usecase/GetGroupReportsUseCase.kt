/*
 * Requests group reports for one list over a caller-given date range from ListsRepository, invoked
 * from a coroutine with the nested params object. The start and end date strings are passed
 * through as fromDate and toDate without parsing or checks, and each result given to the
 * repository callback reaches the listener unchanged.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetGroupReportsUseCase(private val listsRepository: ListsRepository) {

    /**
     * startDate and endDate have no defaults, so every caller must supply both, unlike the paging
     * fields of the campaign and journey params.
     */
    class GetGroupReportsUseCaseParams(
        val requestType: RequestType,
        portalId: String, workspaceId: String,
        val listId: String,
        val startDate: String,
        val endDate: String,
    ) :
        UseCaseParams(portalId, workspaceId)

    suspend operator fun invoke(
        params: GetGroupReportsUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        listsRepository.getGroupReports(
            requestType = params.requestType,
            // the list API reads the portal and workspace from Globals
            listId = params.listId,
            fromDate = params.startDate,
            toDate = params.endDate,
            groupBy = "",
            sort = "",
            flowApiResult = { onCompleteListener.onResult(it) }
        )
    }
}
