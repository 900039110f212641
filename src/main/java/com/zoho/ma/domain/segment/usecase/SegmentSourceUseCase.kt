/*
 * Fetches source data for one segment through the segments repository and passes the repository's
 * result to the caller's listener. The caller supplies a request type and a SegmentSourceParams,
 * and must call invoke from a coroutine.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SegmentSourceUseCase(private val segmentsRepository: SegmentsRepository) {

    suspend operator fun invoke(
        type: RequestType, params: SegmentSourceParams, listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        segmentsRepository.getSource(
            type, params.portalId, params.workspaceId,params.segmentId,params.startDate, params.endDate, {
                listener.onResult(it)
            }
        )
    }

    /**
     * The dates default to empty strings, so callers may leave them out; they are forwarded to
     * getSource as given.
     */
    class SegmentSourceParams(
        portalId: String, workspaceId: String, val segmentId: String,
        val startDate: String = "", val endDate: String = ""
    ) :
        UseCaseParams(portalId, workspaceId)
}
