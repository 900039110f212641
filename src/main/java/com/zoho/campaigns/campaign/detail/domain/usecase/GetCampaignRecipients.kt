/*
 * Requests a campaign's recipients from the campaign data contract, using a request type and a
 * campaign key. The response shape carries the recipient list plus flags for mailing lists and
 * segments. Errors from the contract are forwarded to the use-case callback.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient

class GetCampaignRecipients(private val campaignDataContract: CampaignDataContract) : UseCase<GetCampaignRecipients.RequestValue, GetCampaignRecipients.ResponseValue>() {

    override fun executeUseCase(requestValue: GetCampaignRecipients.RequestValue) {
        campaignDataContract.getCampaignRecipients(requestValue.requestType,requestValue.campaignKey, object : CampaignDataContract.GetCampaignRecipientsCallback {
            // Besides the list, this callback receives a load-more flag and a From value, and
            // ResponseValue has no field for either of them.
            override fun onCampaignRecipientsLoaded(campaignRecipientList: List<CampaignRecipient>, isLoadMoreAvailable: Boolean, isfrom: From) {

            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue( val requestType: RequestType, val campaignKey :String) : UseCase.RequestValue

    /**
     * The list arrives as a plain constructor parameter and is stored in a read-only property
     * declared in the class body. The two booleans are constructor properties.
     */
    class ResponseValue(campaignRecipientList: List<CampaignRecipient>, val hasMailingLists: Boolean, val hasSegments: Boolean) : UseCase.ResponseValue {
        val campaignRecipientList : List<CampaignRecipient> = campaignRecipientList
    }

}
