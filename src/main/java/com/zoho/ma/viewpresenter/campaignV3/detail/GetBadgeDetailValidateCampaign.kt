/*
 * Starts the campaign validation request for one campaign through the view model's use case. Its
 * handler fills the badge detail's validate state and sets the shared completion flags.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.RequestType
import com.zoho.ma.domain.campaignV3.usecase.ValidateCampaignUseCase
import kotlin.jvm.internal.Ref

class GetBadgeDetailValidateCampaign(
    private val viewModel: CampaignConfigurationViewModel,
    private val requestType: RequestType,
    private val portalId: String,
    private val workspaceId: String,
    private val campaignId: String,
    private val isValidateCampaignCompleted: Ref.BooleanRef,
    private val isSenderAddressCompleted: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        // The two flag refs go to the handler unchanged; the validate flag is the one it sets, and
        // the sender flag is only passed on to the shared check.
        viewModel.validateCampaignUseCase.invoke(
            type = requestType,
            params = ValidateCampaignUseCase.ValidateCampaignUseCaseParams(
                portalId = portalId,
                workspaceId = workspaceId,
                campaignId = campaignId
            ),
            onCompleteListener = GetBadgeDetailValidateHandler(
                isValidateCampaignCompleted = isValidateCampaignCompleted,
                viewModel = viewModel,
                isSenderAddressCompleted = isSenderAddressCompleted
            )
        )
    }
}
