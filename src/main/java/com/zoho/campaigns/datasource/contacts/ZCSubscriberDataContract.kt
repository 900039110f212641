/*
 * Declares the subscriber data source. It covers paged subscriber lists for a segment, mailing
 * list or campaign, survey recipients, single subscriber details, subscriber images and queued
 * subscriber additions. List methods take a start index and a range. Their callbacks return the
 * loaded items, an isLoadMoreAvailable flag and a From value. Every callback extends AppCallback,
 * so errors come through onDataNotAvailable.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient
import org.json.JSONException

interface ZCSubscriberDataContract : AppDataSource {

    fun getSegmentSubscriberList(requestType: RequestType, segmentId: String, fromIndex: Int, range: Int,
                                 getSubscriberListCallback: GetSubscriberListCallback)

    fun getSubscriberList(requestType: RequestType, mailingListKey: String, type: SubscriberType,
                          fromIndex: Int, range: Int, getSubscriberListCallback: GetSubscriberListCallback)

    /**
     * Unlike the other list methods, this one takes no RequestType.
     */
    fun getCampaignRecipientList(campaignKey: String, subscriberType: SubscriberType, fromIndex: Int,
                                 range: Int, getSubscriberListCallback: GetSubscriberListCallback)

    fun getSubscriberDetail(requestType: RequestType, emailAddress: String, getSubscriberCallback: GetSubscriberDetailCallback)

    fun getSurveyRecipientList(requestType: RequestType, campaignKey: String, fromIndex: Int, range: Int,
                               getSurveyRecipientListCallback: GetSurveyRecipientListCallback)

    /**
     * Declared with JSONException, like SubscriberSyncContract.addSubscribers, which builds the
     * queued transaction's JSON.
     */
    @Throws(JSONException::class)
    fun addSubscribers(mailingListKey: String, emailAddresses: String)

    fun getSubscriberImage(url: String, emailAddress: String,
                           getSubscriberImageCallback: GetSubscriberImageCallback)

    interface GetSubscriberListCallback : AppDataSource.AppCallback {
        fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetSurveyRecipientListCallback : AppDataSource.AppCallback {
        fun onSurveyRecipientListLoaded(surveyRecipientList: List<SurveyRecipient>,
                                        isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetSubscriberDetailCallback : AppDataSource.AppCallback {
        fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from: From)
    }

    /**
     * Delivers a file path rather than image data.
     */
    interface GetSubscriberImageCallback : AppDataSource.AppCallback {
        fun onSubscriberImageLoaded(filePath: String)
    }

    /**
     * SubscriberSyncService implements this callback: it posts a Success event with the list key
     * and count, then marks the transaction successful.
     */
    interface AddSubscribersCallback : AppDataSource.AppCallback {
        fun onSubscribersAdded(mailingListKey: String, count: Int)
    }

}
