/*
 * Fetches one page of SMS campaigns from the repository and repackages a successful result as a
 * payload holding the campaigns, the total count and the request parameters. The params object
 * sets paging, sorting, folder, search and status filters, with defaults. The callback gets either
 * that payload or the repository's error.
 */
package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.domain.sms.datamodel.SMSCampaign
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class GetSmsCampaignsListUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    /**
     * The repository takes these values positionally, in this order. The result reaches the caller
     * only through onComplete, which each branch calls exactly once.
     */
    suspend operator fun invoke(getListsUseCaseParams: GetSMSCampaignsListUseCaseParams, onComplete: suspend (ApiResult<Success<Any>, Error>) -> Unit) {
        smsCampaignsRepository.getSmsCampaignsList(getListsUseCaseParams.requestType,
            getListsUseCaseParams.portalId,
            getListsUseCaseParams.workspaceId,
            getListsUseCaseParams.fromIndex,
            getListsUseCaseParams.limit,
            getListsUseCaseParams.sortBy,
            getListsUseCaseParams.sortOrder,
            getListsUseCaseParams.folderId,
            getListsUseCaseParams.searchString,
            getListsUseCaseParams.status) {
            when (it) {
                is ApiResultSuccess -> {
                    // The cast assumes a successful result carries a Success wrapping
                    // SmsCampaignsListResponse. The new Success keeps the response's requestType.
                    val response = it.value as Success<SmsCampaignsListResponse>
                    // The total count is the server's count of all matching campaigns, not the page size
                    val onSuccess = Success(GetSmsCampaignsListPayload(response.data.smsCampaigns, response.data.totalSMSCampaignsCount.toInt(), getListsUseCaseParams), response.requestType)
                    onComplete(ApiResultSuccess(onSuccess))
                }
                is ApiFailure -> {
                    // A failure is rewrapped around the same Error value.
                    val fail = it.value as Error
                    onComplete(ApiFailure(fail))
                }
            }
        }
    }

    /**
     * The defaults ask for 50 campaigns from index 0, sorted by created time in descending order,
     * with no folder, search or status filter.
     */
    class GetSMSCampaignsListUseCaseParams(val requestType : RequestType, portalId : String, workspaceId : String,
                                           val fromIndex :Int = 0, val limit: Int = 50,
                                           val sortBy : SmsCampaignsListResponse.SortBy = SmsCampaignsListResponse.SortBy.CREATED_TIME,
                                           val sortOrder : SortOrder = SortOrder.DESC, val folderId: String? = null,
                                           val searchString: String? = null, val extras : Map<String, String>? = null,
                                           val status: String? = null) : UseCaseParams(portalId,workspaceId){
    }

    /**
     * Because the payload carries the params, a caller can compare totalCount with fromIndex plus
     * lists.size without keeping its own copy.
     */
    class GetSmsCampaignsListPayload(val lists : List<SMSCampaign>, val totalCount: Int, val getSMSCampaignsListUseCaseParams: GetSMSCampaignsListUseCaseParams){
    }

}
