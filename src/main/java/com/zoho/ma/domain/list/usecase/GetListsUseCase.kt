/*
 * Fetches one page of mailing lists through ListsRepository and reports to the listener either the
 * repository's failure or a success wrapping a GetListsPayload. Every repository argument comes
 * from GetListsUseCaseParams. The payload returns those same params next to the lists and total
 * count, so a caller handling several requests can tell which one a page answers. Being suspend,
 * invoke must be called from a coroutine.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.data.list.responsemodel.GetListsResponse
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.domain.list.datamodel.MailingList
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess

class GetListsUseCase(private val listsRepository: ListsRepository) {
    suspend operator fun invoke(getListsUseCaseParams: GetListsUseCaseParams, listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        listsRepository.getLists(
            getListsUseCaseParams.requestType, getListsUseCaseParams.portalId, getListsUseCaseParams.workspaceId, getListsUseCaseParams.fromIndex,
            getListsUseCaseParams.limit, getListsUseCaseParams.sortBy, getListsUseCaseParams.sortOrder,
            getListsUseCaseParams.folderId, getListsUseCaseParams.searchString
        ) { result ->
            when (result) {
                is ApiResultSuccess -> {
                    // The cast assumes this repository call always yields a GetListsResponse; any
                    // other data type throws ClassCastException inside the callback.
                    val data = result.value.data as GetListsResponse
                    // The requestType placed in the new Success is the one the repository echoed
                    // back, not read from the params.
                    listener.onResult(
                        ApiResultSuccess(Success(GetListsPayload(data.lists, data.totalCount, getListsUseCaseParams), result.value.requestType))
                    )
                }
                is ApiFailure -> listener.onResult(ApiFailure(result.value))
            }
        }
    }

    /**
     * With the defaults, a call asks for the first 50 lists, from index 0, with no sort, folder or
     * search filter. extras is never passed to the repository; it only travels back inside the
     * payload.
     */
    class GetListsUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val fromIndex: Int = 0, val limit: Int = 50,
                                val sortBy: ContactContainerSort? = null, val sortOrder: SortOrder? = null, val folderId: String? = null,
                                val searchString: String? = null, val extras: Map<String, String>? = null) : UseCaseParams(portalId, workspaceId)

    class GetListsPayload(val lists: List<MailingList>, val totalCount: Int, val getListsUseCaseParams: GetListsUseCaseParams)
}
