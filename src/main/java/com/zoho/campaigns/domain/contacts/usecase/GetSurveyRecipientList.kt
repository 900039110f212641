/*
 * Fetches a page of survey recipients for one campaign through the subscriber data contract. The
 * request's RequestType, campaign key, fromIndex and range are forwarded in that order. A reply is
 * wrapped in a ResponseValue carrying the SurveyRecipient list, the load-more flag and From. An
 * AppError is instead forwarded to the inherited use-case callback.
 */
package com.zoho.campaigns.domain.contacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient

class GetSurveyRecipientList(private val dataContract: ZCSubscriberDataContract) : UseCase<GetSurveyRecipientList.RequestValue, GetSurveyRecipientList.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // fromIndex and range are passed without checks, so any limits on them are left to the
        // contract.
        dataContract.getSurveyRecipientList(
            requestValue.requestType,
            requestValue.campaignKey,
            requestValue.fromIndex,
            requestValue.range,
            object : ZCSubscriberDataContract.GetSurveyRecipientListCallback {

                override fun onSurveyRecipientListLoaded(
                    surveyRecipientList: List<SurveyRecipient>,
                    isLoadMoreAvailable: Boolean,
                    from: From
                ) {
                    useCaseCallBack.onSuccess(
                        ResponseValue(
                            surveyRecipientList,
                            isLoadMoreAvailable,
                            from
                        )
                    )
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    class RequestValue(
        val requestType: RequestType,
        val campaignKey: String,
        val fromIndex : Int,
        val range : Int
    ) : UseCase.RequestValue

    /**
     * The list is stored by reference exactly as received from the contract.
     */
    class ResponseValue(
        val surveyRecipientList: List<SurveyRecipient>,
        val isLoadMoreAvailable: Boolean,
        val from: From
    ) : UseCase.ResponseValue


}
