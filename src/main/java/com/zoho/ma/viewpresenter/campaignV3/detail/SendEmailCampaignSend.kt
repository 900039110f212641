/*
 * Sends an email campaign through the repository and reports the outcome on the model's
 * sendApiState. The request combines the global portal and workspace ids with the model's send
 * mode and type.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.datamodel.StatusResponse
import com.zoho.ma.kmp.emailcampaign.SendEmailParameter
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

suspend fun sendEmailCampaign(
    campaignId: String,
    model: CampaignDetailContainerFragment.SendEmailCampaignViewModel
) {
    val requestModel = SendEmailParameter(
        Globals.portalId,
        Globals.workspaceId,
        campaignId,
        model.toSendMode(),
        model.getSendType()
    )
    val response = model.emailCampaignRepository.sendCampaign(requestModel)
    // Responses that are neither ZMAError nor StatusResponse post nothing, so sendApiState keeps
    // its previous value.
    when (response) {
        is ZMAError -> {
            model.sendApiState.postValue(
                when (response) {
                    is ServerError -> DataState.FullScreenError<StatusResponse>(messageString = response.message)
                    else -> response.toDataState<StatusResponse>()
                }
            )
        }

        is StatusResponse -> {
            model.sendApiState.postValue(DataState.Success(response))
        }
    }
}
