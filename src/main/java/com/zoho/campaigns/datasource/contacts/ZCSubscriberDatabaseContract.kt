/*
 * Local store that the subscriber data manager reads from and writes to. Read methods deliver
 * results asynchronously through the callback types of ZCSubscriberDataContract instead of
 * returning values. Insert methods take a shouldDeleteBeforeInsert flag that chooses between
 * replacing a stored list and adding to it.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient

interface ZCSubscriberDatabaseContract{
    /**
     * Because isLoadMoreAvailable has a default but precedes the callback, callers that omit it
     * must pass the callback by name.
     */
    fun getSubscriberList(mailingListKey:String,subscriberType: SubscriberType, isLoadMoreAvailable:Boolean = false, subscriberListCallback:ZCSubscriberDataContract.GetSubscriberListCallback)
    fun insertSubscriberList(mailingListKey:String, emailAddresses:String)
    /**
     * The manager calls neither this overload nor the campaign-recipient methods; their callers
     * are elsewhere.
     */
    fun insertSubscriberList(subscriberList: List<Subscriber>,mailingListKey:String,subscriberType: SubscriberType,shouldDeleteBeforeInsert:Boolean)
    fun getSegmentSubscriberList(segmentId:String, isLoadMoreAvailable:Boolean = false, subscriberListCallback:ZCSubscriberDataContract.GetSubscriberListCallback)
    fun getSubscriberDetail(emailAddress:String, getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback)
    fun insertSegmentSubscriberList(subscriberList: List<Subscriber>,segmentId: String, shouldDeleteBeforeInsert:Boolean)
    fun getSurveyRecipientList(campaignKey: String,isLoadMoreAvailable: Boolean = false,getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback)
    /**
     * The manager passes fromIndex == 0 as shouldDeleteBeforeInsert, so only a first page clears
     * earlier rows.
     */
    fun insertSurveyRecipientList(campaignKey: String,surveyRecipientList: List<SurveyRecipient>,shouldDeleteBeforeInsert:Boolean)
    fun getCampaignRecipientsList(campaignKey: String, isLoadMoreAvailable: Boolean, subscriberType: SubscriberType, subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback)
    fun insertCampaignRecipientsList(campaignKey: String, recipientsList: List<Subscriber>, subscriberType: SubscriberType, shouldDeleteBeforeInsert:Boolean)
}
