/*
 * Loads a page of segments through the segments repository and gives the listener a payload that
 * pairs the returned segment list with the params that produced it. Every params field except
 * extras goes to the repository. A success is unpacked and rewrapped with its original request
 * type, and a failure is rewrapped with the same error value.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.data.segment.responsemodel.GetSegmentsResponse
import com.zoho.ma.data.segment.responsemodel.Segment
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess

class GetSegmentsUseCase(private val segmentsRepository: SegmentsRepository) {
    suspend operator fun invoke(
        params: GetSegmentsUseCaseParams,
        listener: OnCompleteListener<in ApiResult<Success<GetSegmentsResponsePayload>, Error>>,
    ) {
        segmentsRepository.getSegments(
            requestType = params.requestType,
            portalId = params.portalId,
            workspaceId = params.workspaceId,
            fromIndex = params.fromIndex,
            limit = params.limit,
            sortBy = params.sortBy,
            sortOrder = params.sortOrder,
            searchString = params.searchString,
            folderId = params.folderId
        ) { result ->
            when (result) {
                is ApiResultSuccess -> {
                    result.value.let { value ->
                        val segmentsResponse = value.data as GetSegmentsResponse
                        // The params travel with the segments, so the listener can tell which
                        // page, sort or search a result belongs to. For example, fromIndex 50 with
                        // limit 50 marks the second page.
                        val payload =
                            GetSegmentsResponsePayload(
                                segmentsResponse.segments as List<Segment>,
                                getSegmentsUseCaseParams = params
                            )
                        listener.onResult(ApiResultSuccess(Success(payload, value.requestType)))
                    }
                }

                is ApiFailure -> {
                    listener.onResult(ApiFailure(result.value))
                }
            }
        }
    }


    class GetSegmentsResponsePayload(
        val segments: List<Segment>,
        val getSegmentsUseCaseParams: GetSegmentsUseCaseParams
    )

    /**
     * By default this asks for the first 50 segments with no sorting, search or folder filter.
     * extras is kept on the params but is not sent to the repository here.
     */
    class GetSegmentsUseCaseParams(
        val requestType: RequestType,
        portalId: String,
        workspaceId: String,
        val fromIndex: Int = 0,
        val limit: Int = 50,
        val sortBy: String? = null,
        val sortOrder: String? = null,
        val extras: Map<String, String>? = null,
        val searchString: String? = null,
        val folderId: String? = null
    ) : UseCaseParams(portalId, workspaceId)
}
