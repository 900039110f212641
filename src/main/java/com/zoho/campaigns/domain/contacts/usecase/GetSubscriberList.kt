/*
 * Loads pages of subscribers from one of three sources: a mailing list, a segment, or a campaign's
 * recipients. The data-contract call is chosen by the concrete type of the request value. Each
 * branch passes its paging values, fromIndex and range, through to the contract. Each wraps the
 * reply in the same ResponseValue, keeping the load-more flag and the From value. Errors go
 * unchanged to the inherited use-case callback.
 */
package com.zoho.campaigns.domain.contacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber

/**
 * The generic request type is the base UseCase.RequestValue, so the three unrelated request
 * classes can share one use case.
 */
class GetSubscriberList(private val dataContract: ZCSubscriberDataContract) : UseCase<UseCase.RequestValue, GetSubscriberList.ResponseValue>() {

    override fun executeUseCase(requestValue: UseCase.RequestValue) {

        // Branches rely on smart casts. A request of any other RequestValue type matches none of
        // them, so no contract call is made and neither onSuccess nor onError is called.
        if (requestValue is SubscriberListRequestValue) {
            dataContract.getSubscriberList(requestValue.requestType, requestValue.mailingListKey, requestValue.type, requestValue.fromIndex, requestValue.range, object : ZCSubscriberDataContract.GetSubscriberListCallback {

                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(subscriberList, isLoadMoreAvailable, from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        } else if (requestValue is SegmentSubscriberListRequestValue) {
            // Segment requests carry a RequestType but no SubscriberType, unlike the mailing-list
            // branch.
            dataContract.getSegmentSubscriberList(requestValue.requestType, requestValue.segmentId, requestValue.fromIndex, requestValue.range, object : ZCSubscriberDataContract.GetSubscriberListCallback {

                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(subscriberList, isLoadMoreAvailable, from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })

        } else if (requestValue is CampaignRecipientListRequestValue) {
            // Campaign recipient requests pass no RequestType to the contract.
            dataContract.getCampaignRecipientList(requestValue.campaignKey, requestValue.subscriberType, requestValue.fromIndex, requestValue.range, object : ZCSubscriberDataContract.GetSubscriberListCallback {

                override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(subscriberList, isLoadMoreAvailable, from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })

        }

    }

    /**
     * isLoadMoreAvailable comes straight from the contract and is the only signal here for whether
     * another page can be requested.
     */
    class ResponseValue(val subscriberList: List<Subscriber>, val isLoadMoreAvailable: Boolean, val from: From) : UseCase.ResponseValue
    class SubscriberListRequestValue(val requestType : RequestType, val mailingListKey: String, val type: SubscriberType, val fromIndex: Int, val range: Int) : UseCase.RequestValue
    class SegmentSubscriberListRequestValue(val requestType: RequestType, val segmentId: String, val fromIndex: Int, val range: Int) : UseCase.RequestValue
    class CampaignRecipientListRequestValue(val campaignKey: String, val subscriberType: SubscriberType, val fromIndex: Int, val range: Int) : UseCase.RequestValue
}
