/*
 * Fetches one segment's detail for a portal and workspace. It passes the request type and the
 * three ids to the segments repository, then hands whatever result the repository reports to the
 * listener unchanged, whether success or error.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetSegmentDetailUseCase(private val segmentsRepository: SegmentsRepository) {
    suspend operator fun invoke(
        type: RequestType,
        params: GetSegmentDetailParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        segmentsRepository.getSegmentDetail(
            type,
            params.portalId,
            params.workspaceId,
            params.segmentId
        ) { result ->
            listener.onResult(result)
        }
    }

    /**
     * Adds the segment id to the portal and workspace ids held by UseCaseParams.
     */
    class GetSegmentDetailParams(
        portalId: String,
        workspaceId: String,
        val segmentId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
