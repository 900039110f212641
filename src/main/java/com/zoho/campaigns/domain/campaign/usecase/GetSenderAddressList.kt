/*
 * Fetches the sender address list from the create-campaign data contract. It forwards the list
 * wrapped in a ResponseValue, or forwards the AppError when the data is not available.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.SenderAddress

class GetSenderAddressList(
    private val createCampaignDataContract: CreateCampaignDataContract
) : UseCase<GetSenderAddressList.RequestValue, GetSenderAddressList.ResponseValue>() {

    /**
     * The request value is never read, since getSenderAddressList takes only the callback.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        createCampaignDataContract.getSenderAddressList(
            object : CreateCampaignDataContract.GetSenderAddressListCallback {
                override fun onSenderAddressListFetched(senderAddressList: List<SenderAddress>) {
                useCaseCallBack.onSuccess(ResponseValue(senderAddressList))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            }
        )
    }

    /**
     * Has no fields because the data call needs no arguments; it exists only to fill the use
     * case's request type parameter.
     */
    class RequestValue() : UseCase.RequestValue

    class ResponseValue(val senderAddressList:List<SenderAddress>): UseCase.ResponseValue
}
