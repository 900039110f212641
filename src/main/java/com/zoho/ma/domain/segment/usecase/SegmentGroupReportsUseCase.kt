/*
 * Fetches group reports for one segment over a date range. It passes the request type, ids and
 * dates to the segments repository, then forwards the repository's result to the listener
 * unchanged.
 */
package com.zoho.ma.domain.segment.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SegmentGroupReportsUseCase(private val segmentsRepository: SegmentsRepository) {
    suspend operator fun invoke(
        type: RequestType,
        params: SegmentGroupReportsParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        segmentsRepository.getGroupReports(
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
     * Unlike SegmentLeadsGrowthParams, startDate and endDate have no defaults, so every caller
     * must supply the range.
     */
    class SegmentGroupReportsParams(
        portalId: String,
        workspaceId: String,
        val segmentId: String,
        val startDate: String,
        val endDate: String,
    ) : UseCaseParams(portalId, workspaceId)
}
