/*
 * Fetches lead growth for one segment over a date range. The request type, ids and dates go to the
 * segments repository, and the result it reports reaches the listener unchanged, whether success
 * or error.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SegmentLeadsGrowthUseCase(private val segmentsRepository: SegmentsRepository) {
    suspend operator fun invoke(
        type: RequestType,
        params: SegmentLeadsGrowthParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        segmentsRepository.getSegmentLeadsGrowth(
            type,
            params.portalId,
            params.workspaceId,
            params.segmentId,
            params.startDate,
            params.endDate
        ) { result ->
            listener.onResult(result)
        }
    }

    /**
     * startDate and endDate default to empty strings and are forwarded as they are, so a caller
     * may leave out the range entirely.
     */
    class SegmentLeadsGrowthParams(
        portalId: String,
        workspaceId: String,
        val segmentId: String,
        val startDate: String = "",
        val endDate: String = ""
    ) : UseCaseParams(portalId, workspaceId)
}
