package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient

class GetCampaignRecipients(val campaignDataContract: CampaignDataContract) : UseCase<GetCampaignRecipients.RequestValue,GetCampaignRecipients.ResponseValue>(){

    /**
     * Pass campaignKey as request value
     * @param campaignKey campaigns Key of the campaign to fetch the recipients.
     * @param requestType campaign link type.
    */
    class RequestValue(val campaignKey: String,val requestType: RequestType) : UseCase.RequestValue


    /*  onSuccess, It returns the campaign recipients as a ResponseValue.
     *  @param campaignRecipientList List of campaign recipients whose data as datasource or cache in
     *                           CampaignRecipient format
     *  @param isLoadMoreAvailable Indicates is any more datas available
     *  @param from Source of the data, either DataSource|Cache.
    */
    class ResponseValue(val campaignRecipientList: List<CampaignRecipient>,val isLoadMoreAvailable : Boolean, val from: com.zoho.campaigns.base.From) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        // The contract takes requestType before campaignKey, the reverse of RequestValue's order,
        // so keep the arguments in this order.
        campaignDataContract.getCampaignRecipients(requestValue.requestType ,requestValue.campaignKey, object : CampaignDataContract.GetCampaignRecipientsCallback {
            override fun onCampaignRecipientsLoaded(campaignRecipientList: List<CampaignRecipient>,
                                                    isLoadMoreAvailable: Boolean, from: com.zoho.campaigns.base.From) {
                // isLoadMoreAvailable and from are passed through as reported, so the caller
                // decides about paging and about handling cached versus data source results.
                useCaseCallBack.onSuccess(ResponseValue(campaignRecipientList, isLoadMoreAvailable, from))
            }
            // An empty recipient list comes through onSuccess; only a reported error lands here.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }
}
