/*
 * Declares the local store for mailing-list subscribers, segment subscribers, campaign recipients,
 * survey recipients and subscriber details. Reads report through ZCSubscriberDataContract
 * callbacks and take the load-more flag as an argument rather than working it out. Inserts take
 * shouldDeleteBeforeInsert, which decides whether a stored list is replaced or added to.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

interface ZCSubscriberDatabaseContract {

    /**
     * The default of false is what a plain database read reports. ZCSubscriberDataManager passes
     * the server's flag when it reads back after a network page.
     */
    fun getSubscriberList(
        mailingListKey: String,
        subscriberType: SubscriberType,
        isLoadMoreAvailable:Boolean = false,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    fun getSegmentSubscriberList(
        segmentId:String,
        isLoadMoreAvailable: Boolean = false,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    /**
     * Unlike the other list reads, this one has no default, so every caller must supply the flag.
     */
    fun getCampaignRecipientsList(
        campaignKey:String,
        isLoadMoreAvailable: Boolean,
        subscriberType: SubscriberType,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    )

    fun getSurveyRecipientList(
        campaignKey: String,
        isLoadMoreAvailable: Boolean = false,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    )
    fun getSubscriberDetail(
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    )

    /**
     * ZCSubscriberDataManager passes fromIndex == 0 as shouldDeleteBeforeInsert, so the first page
     * replaces the rows stored for this key and type.
     */
    fun insertSubscriberList(
        subscriberList: List<Subscriber>,
        mailingListKey: String,
        subscriberType: SubscriberType,
        shouldDeleteBeforeInsert: Boolean
    )

    fun insertSegmentSubscriberList(
        subscriberList: List<Subscriber>,
        segmentId: String,
        shouldDeleteBeforeInsert: Boolean
    )

    fun insertCampaignRecipientsList(
        campaignKey:String,
        recipientsList: List<Subscriber>,
        subscriberType: SubscriberType,
        shouldDeleteBeforeInsert:Boolean
    )

    fun insertSurveyRecipientList(
        campaignKey: String,
        surveyRecipientList: List<SurveyRecipient>,
        shouldDeleteBeforeInsert: Boolean
    )

    /**
     * An overload keyed by mailing list that takes the addresses as one String instead of a list
     * of Subscriber objects.
     */
    fun insertSubscriberList(mailingListKey: String, emailAddresses: String)



}
