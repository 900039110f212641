/*
 * Starts the sender-address detail request through the view model's use case. It wires in a
 * handler that writes the badge detail and sets the shared flags when the request completes.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.RequestType
import com.zoho.ma.domain.campaignV3.usecase.GetSenderAddressDetailUseCase
import kotlin.jvm.internal.Ref

class GetBadgeDetailSenderAddress(
    private val viewModel: CampaignConfigurationViewModel,
    private val requestType: RequestType,
    private val portalId: String,
    private val workspaceId: String,
    private val isSenderAddressCompleted: Ref.BooleanRef,
    private val isValidateCampaignCompleted: Ref.BooleanRef
) {
    /**
     * Whatever the use case returns is discarded; the outcome reaches the view model only through
     * the listener.
     */
    suspend operator fun invoke() {
        viewModel.senderAddressDetailUseCase.invoke(
            type = requestType,
            params = GetSenderAddressDetailUseCase.GetSenderAddressDetailParams(
                portalId = portalId,
                workspaceId = workspaceId
            ),
            listener = GetBadgeDetailSenderHandler(
                isSenderAddressCompleted = isSenderAddressCompleted,
                viewModel = viewModel,
                isValidateCampaignCompleted = isValidateCampaignCompleted
            )
        )
    }
}
