/*
 * Fetches a segment's leads statistics through the segments repository and hands the result to the
 * caller's listener unchanged. The caller builds a SegmentLeadsStatsParams and calls the use case
 * with a request type. Because invoke is a suspend function, it must be called from a coroutine.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SegmentLeadsStatsUseCase(private val segmentsRepository: SegmentsRepository) {

    suspend operator fun invoke(
        type: RequestType, params: SegmentLeadsStatsParams, listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        segmentsRepository.getLeadsStats(
            type, params.portalId, params.workspaceId,params.segmentId,params.startDate, params.endDate, {
                listener.onResult(it)
            }
        )
    }

    /**
     * Both dates are required here.
     */
    class SegmentLeadsStatsParams(
        portalId: String, workspaceId: String, val segmentId: String,
        val startDate: String, val endDate: String
    ) :
        UseCaseParams(portalId, workspaceId)
}
