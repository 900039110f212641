/*
 * Sends or schedules a campaign. The fields of one SendCampaignData are unpacked into the
 * positional arguments of the data contract's sendCampaign, and the callback's result is relayed
 * on the inherited useCaseCallBack. Success carries no data, so an empty ResponseValue only
 * signals completion; a failure forwards the AppError.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.SendCampaignData

class SendCampaign(private val campaignDataContract: CampaignDataContract) : UseCase<SendCampaign.RequestValue, SendCampaign.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // The arguments are positional, so their order here must match the contract's parameter
        // order: key, isSchedule, date, hour, minute, amPm, isTimeWarp, timeZone.
        campaignDataContract.sendCampaign(requestValue.sendCampaignData.campaignKey,
                                requestValue.sendCampaignData.isSchedule,
                                requestValue.sendCampaignData.date,
                                requestValue.sendCampaignData.hour,
                                requestValue.sendCampaignData.minute,
                                requestValue.sendCampaignData.amPm,
                                requestValue.sendCampaignData.isTimeWarp,
                                requestValue.sendCampaignData.timeZone,
            object :CampaignDataContract.SendCampaignCallback{
                override fun onCampaignSent() {
                    useCaseCallBack.onSuccess(ResponseValue())
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    class RequestValue(val sendCampaignData : SendCampaignData) : UseCase.RequestValue
    class ResponseValue() : UseCase.ResponseValue

}
