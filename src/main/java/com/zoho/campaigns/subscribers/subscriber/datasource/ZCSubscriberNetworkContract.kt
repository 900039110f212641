/*
 * Declares the remote operations for subscriber data. Each list fetch is paged by fromIndex and
 * range, and every result is delivered asynchronously through a ZCSubscriberDataContract callback
 * rather than returned.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.subscribers.subscriber.SubscriberType

interface ZCSubscriberNetworkContract {

    /**
     * fromIndex is the offset of the first record and range is the number of records. The
     * callback's isLoadMoreAvailable tells the caller whether another page exists.
     */
    fun fetchSubscriberList(
        mailingListKey: String,
        type: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    fun fetchSegmentSubscriberList(
        segmentId : String,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    fun fetchCampaignRecipientList(
        campaignKey:String,
        recipientType:SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    /**
     * Survey recipients come back through their own callback type, carrying SurveyRecipient
     * objects instead of Subscriber objects.
     */
    fun fetchSurveyRecipientList(
        campaignKey: String,
        fromIndex: Int,
        range: Int,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    )

    /**
     * The detail is looked up by email address alone, with no paging.
     */
    fun fetchSubscriberDetail(
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    )

    /**
     * Unlike ZCSubscriberDataManager.addSubscribers, this takes a callback, so callers here learn
     * whether the add succeeded.
     */
    fun addSubscribers(
        mailingListKey: String,
        emailAddresses: String,
        addSubscribersCallback: ZCSubscriberDataContract.AddSubscribersCallback
    )
}
