/*
 * Loads one page of a campaign's survey recipients through the data contract and reports it as a
 * single ResponseValue or an AppError. Unlike GetSubscriberList, it takes one fixed request class,
 * so there is no routing.
 */
package com.zoho.campaigns.subscribers.subscriber.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

class GetSurveyRecipientList(private val dataContract: ZCSubscriberDataContract): UseCase<GetSurveyRecipientList.RequestValue, GetSurveyRecipientList.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        // fromIndex and range are passed through unchanged, so paging is decided by the caller and
        // the data contract.
        dataContract.getSurveyRecipientList(requestValue.requestType,requestValue.campaignKey,requestValue.fromIndex, requestValue.range,object :ZCSubscriberDataContract.GetSurveyRecipientListCallback{
            override fun onSurveyRecipientListLoaded(
                surveyRecipientList: List<SurveyRecipient>,
                isLoadMoreAvailable: Boolean,
                from: From
            ) {
               // The list, the more-pages flag and From are bundled together so the caller gets
               // them in one success call.
               useCaseCallBack.onSuccess(ResponseValue(surveyRecipientList,isLoadMoreAvailable,from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })

    }

    class RequestValue(val requestType: RequestType,val campaignKey:String,val fromIndex:Int,val range:Int):UseCase.RequestValue
    class ResponseValue(val surveyRecipientList: List<SurveyRecipient>,val isLoadMoreAvailable:Boolean,val from: From):UseCase.ResponseValue
}
