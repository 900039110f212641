/*
 * Contract for loading subscriber data (lists, an image, a detail, campaign and survey recipients,
 * segment members) and for adding subscribers. Every loader reports through a callback that
 * extends AppDataSource.AppCallback. The list loaders page with fromIndex and range and report
 * isLoadMoreAvailable, and four loaders also take a RequestType.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

interface ZCSubscriberDataContract : AppDataSource {

    fun getSubscriberList(
            requestType: RequestType,
            mailingListKey: String,
            type: SubscriberType,
            fromIndex: Int,
            range: Int,
            getSubscriberListCallback: GetSubscriberListCallback
    )

    /**
     * The result arrives as a file path string, not as image data.
     */
    fun getSubscriberImage(url: String, emailAddress: String, getSubscriberImageCallback: GetSubscriberImageCallback)

    fun getSubscriberDetail(
            requestType: RequestType,
            emailAddress: String,
            getSubscriberCallback: GetSubscriberDetailCallback
    )

    /**
     * Unlike the other list loaders, takes no RequestType; it shares GetSubscriberListCallback
     * with getSubscriberList and getSegmentSubscriberList.
     */
    fun getCampaignRecipientList(campaignKey: String, subscriberType: SubscriberType, fromIndex: Int, range: Int, getSubscriberListCallback: GetSubscriberListCallback)

    fun getSurveyRecipientList(requestType: RequestType, campaignKey: String, fromIndex: Int, range: Int, getSurveyRecipientListCallback: GetSurveyRecipientListCallback)

    fun getSegmentSubscriberList(
            requestType: RequestType,
            segmentId: String,
            fromIndex: Int,
            range: Int,
            getSubscriberListCallback: GetSubscriberListCallback
    )

    /**
     * Unlike the loaders, takes no callback; SubscriberSyncService instead gets add results
     * through AddSubscribersCallback on the network contract.
     */
    fun addSubscribers(
            mailingListKey: String,
            emailAddresses: String
    )

    interface GetSubscriberListCallback : AppDataSource.AppCallback {
        // isLoadMoreAvailable tells a paging caller whether to request the next fromIndex and
        // range.
        fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetSubscriberImageCallback : AppDataSource.AppCallback {
        fun onSubscriberImageLoaded(filePath: String)
    }

    interface GetSubscriberDetailCallback : AppDataSource.AppCallback {
        fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from: From)
    }

    interface GetSurveyRecipientListCallback : AppDataSource.AppCallback {
        fun onSurveyRecipientListLoaded(surveyRecipientList: List<SurveyRecipient>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface AddSubscribersCallback : AppDataSource.AppCallback {
        /**
         * SubscriberSyncService passes both values unchanged into
         * OnAddSubscribersSyncedEvent.Success.
         */
        fun onSubscribersAdded(mailingListKey: String, count: Int)
    }
}
