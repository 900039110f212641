/*
 * Exposes a campaign's domain statistics as a cold Flow: the repository is called only once the
 * flow is collected, each collection calls it again, and every result its callback gets is
 * emitted.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDomainStatsUseCase(private val campaignRepository: CampaignsRepository) {

    class GetDomainStatsParams(
        portalId: String,
        workspaceId: String,
        val campaignId: String
    ) : UseCaseParams(portalId, workspaceId)


    suspend operator fun invoke(
        type: RequestType,
        params: GetDomainStatsParams
    ): Flow<ApiResult<Success<Any>, Error>> =
        flow {
            campaignRepository.getDomainStats(
                type,
                params.portalId,
                params.workspaceId,
                params.campaignId,
            ) {
                // emit must run in the collector's coroutine; a callback fired from another
                // coroutine would make the flow throw.
                emit(it)
            }
        }
}
