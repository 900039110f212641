/*
 * Requests unique-report data for a campaign: invoke passes the request type and the three ids
 * from GetUniqueReportParams to the repository and relays what the repository's callback delivers.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetUniqueReportUseCase(private val campaignRepository: CampaignsRepository) {

    suspend fun invoke(
        type: RequestType,
        params: GetUniqueReportParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        campaignRepository.getUniqueReports(
            type,
            params.portalId,
            params.workspaceId,
            params.campaignId
        ) {
            listener.onResult(it)
        }
    }

    /**
     * Adds the campaign id to the portal and workspace ids held by UseCaseParams.
     */
    class GetUniqueReportParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)

}
