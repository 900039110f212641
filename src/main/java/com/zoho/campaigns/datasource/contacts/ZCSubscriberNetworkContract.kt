/*
 * Declares the remote counterparts of the locally cached subscriber data: paged fetches by
 * fromIndex and range for lists, segments, campaign recipients and survey recipients, a lookup of
 * one subscriber's details, and adding comma-separated email addresses. Results come back through
 * the ZCSubscriberDataContract callbacks rather than as return values.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.domain.contacts.SubscriberType

interface ZCSubscriberNetworkContract {

    fun fetchSubscriberList(mailingListKey: String, type: SubscriberType, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback)

    fun fetchSegmentSubscriberList(segmentId: String, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback)

    fun fetchSubscriberDetail(emailAddress: String, getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback)

    fun fetchCampaignRecipientList(campaignKey: String, recipientType: SubscriberType, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback)

    fun fetchSurveyRecipientList(campaignKey: String, fromIndex: Int, range: Int, getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback)

    fun addSubscribers(mailingListKey: String, emailAddresses: String, addSubscribersCallback: ZCSubscriberDataContract.AddSubscribersCallback)


}
