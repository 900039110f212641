/*
 * Validates an email campaign and posts the outcome to the send view model's validation state. The
 * request parameters come from the global portal and workspace plus the campaign id; the
 * repository's answer is posted either as the validation or as the error's DataState.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.Globals
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.emailcampaign.BaseEmailCampaignsParameter
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

/** Coroutine body of campaign validation; it does no work. */
internal suspend fun CampaignConfigurationViewModel.validateCampaign() {
}

internal suspend fun validateCampaignAction(
    campaignDetail: CampaignDetailDataModel,
    model: CampaignDetailContainerFragment.SendEmailCampaignViewModel
) {
    val requestModel = BaseEmailCampaignsParameter(
        portalId = Globals.portalId,
        workspaceId = Globals.workspaceId,
        campaignId = campaignDetail.campaign.id
    )
    // The response is matched by its runtime type, either a validation or an error.
    val response = model.emailCampaignRepository.validateCampaign(requestModel)
    when (response) {
        is CampaignValidation -> {
            model.validateState.postValue(DataState.Success(response))
        }

        is ZMAError -> {
            // An error becomes the DataState that toDataState picks for its kind.
            model.validateState.postValue(response.toDataState<CampaignValidation>())
        }
    }
}
