/*
 * Requests sender address details for a portal and workspace from the repository. No campaign id
 * is involved. Whatever the repository passes to its trailing callback is relayed to the listener,
 * so when and how often the listener fires depends on the repository.
 */
package com.zoho.ma.domain.campaignV3.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetSenderAddressDetailUseCase(
    private val campaignsRepository: CampaignsRepository,
) {
    suspend operator fun invoke(
        type: RequestType,
        params: GetSenderAddressDetailParams,
        listener: OnCompleteListener<in ApiResult<Success<Any>, Error>>,
    ) {
        with(params) {
            // Only the two ids inherited from UseCaseParams are sent, together with the unchanged
            // request type.
            campaignsRepository.getSenderAddressDetail(type, portalId, workspaceId) {
                listener.onResult(it)
            }
        }
    }

    /**
     * Adds no fields to UseCaseParams, because the sender lookup needs only the portal and
     * workspace ids.
     */
    class GetSenderAddressDetailParams(
        portalId: String,
        workspaceId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
