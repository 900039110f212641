/*
 * Loads one page of subscribers from one of three sources: a mailing list, a segment, or a
 * campaign's recipients. The caller picks the source by the request class it passes, and
 * executeUseCase sends it to the matching data contract method along with the paging window
 * fromIndex and range. Each data contract call gets an anonymous callback. On success it wraps the
 * list, the more-pages flag and From into one ResponseValue for useCaseCallBack; on failure it
 * forwards the AppError unchanged.
 */
package com.zoho.campaigns.subscribers.subscriber.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber

/**
 * Typed on the base RequestValue so that any of the three nested request classes can be passed;
 * the subtype is checked at run time.
 */
class GetSubscriberList constructor(private val dataContract:ZCSubscriberDataContract):UseCase<UseCase.RequestValue,GetSubscriberList.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        // Routing goes by the request's class. A value of any other RequestValue type matches no
        // branch, so no data call is made and neither callback fires.
        when (requestValue) {
            is SubscriberListRequestValue -> dataContract.getSubscriberList(requestValue.requestType,requestValue.mailingListKey,requestValue.type,requestValue.fromIndex,requestValue.range,  object:ZCSubscriberDataContract.GetSubscriberListCallback{
                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>,isLoadMoreAvailable:Boolean,from: From) {
                    val responseValue=ResponseValue(subscriberList,isLoadMoreAvailable,from)
                    useCaseCallBack.onSuccess(responseValue)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })

            is SegmentSubscriberListRequestValue->dataContract.getSegmentSubscriberList(requestValue.requestType,requestValue.segmentId,requestValue.fromIndex,requestValue.range,object:ZCSubscriberDataContract.GetSubscriberListCallback{
                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>,isLoadMoreAvailable:Boolean,from: From) {
                    val responseValue=ResponseValue(subscriberList, isLoadMoreAvailable,from)
                    useCaseCallBack.onSuccess(responseValue)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
            is CampaignRecipientListRequestValue->dataContract.getCampaignRecipientList(requestValue.campaignKey,requestValue.subscriberType,requestValue.fromIndex,requestValue.range,object:ZCSubscriberDataContract.GetSubscriberListCallback{
                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>,isLoadMoreAvailable:Boolean,from: From) {
                    val responseValue=ResponseValue(subscriberList, isLoadMoreAvailable,from)
                    useCaseCallBack.onSuccess(responseValue)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        }
    }

    class SegmentSubscriberListRequestValue(val requestType: RequestType,val segmentId:String,val fromIndex:Int,val range:Int):UseCase.RequestValue
    class SubscriberListRequestValue(val requestType: RequestType,val mailingListKey:String,val type:SubscriberType,val fromIndex:Int,val range:Int):UseCase.RequestValue
    class CampaignRecipientListRequestValue(val campaignKey:String,val subscriberType: SubscriberType,val fromIndex:Int,val range:Int):UseCase.RequestValue

    class ResponseValue(val subscriberList: List<Subscriber>,val isLoadMoreAvailable:Boolean,val from: From):UseCase.ResponseValue
}
