/*
 * Builds one page of subscribers from a recipient-list response: each object in the details array
 * becomes a Subscriber, and the requested page size, read from the request details, decides
 * whether more pages exist. A non-empty page goes to the list callback tagged as network data; an
 * empty array is reported as missing server data instead.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class GetCampaignRecipientListParser(responseString: String, callback: AppDataSource.AppCallback): BaseParser(responseString,callback){

    companion object{
        val LIST_OF_DETAILS = "list_of_details"
        val FIRST_NAME = "contactfn"
        val LAST_NAME = "contactln"
        val COMPANY_NAME = "companyname"
        val PHONE_NUMBER  = "phone"
        val EMAIL_ADDRESS = "contactemailaddress"
    }

    @Throws(JSONException::class)
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val subscribersDetailArray = jsonObject.getJSONArray(LIST_OF_DETAILS)
        val arrayLength = subscribersDetailArray.length()
        if(arrayLength > 0){
            var hasMoreSubscribers = false
            val subscribers = ArrayList<Subscriber>()
            for(index in 0 until arrayLength){
                // A non-object element makes getJSONObject throw JSONException, but absent fields
                // fall back to optString's default, so a sparse record still yields a Subscriber.
                val subscriberArrayElement = subscribersDetailArray.getJSONObject(index)
                val firstName = subscriberArrayElement.optString(FIRST_NAME)
                val lastName = subscriberArrayElement.optString(LAST_NAME)
                val emailID = subscriberArrayElement.optString(EMAIL_ADDRESS)
                val phoneNumber = subscriberArrayElement.optString(PHONE_NUMBER)
                val companyName = subscriberArrayElement.optString(COMPANY_NAME)
                subscribers.add(Subscriber(firstName, lastName, emailID, phoneNumber, companyName))
            }
            // Request details are read only for a non-empty page, so an empty response needs no
            // range field.
            val requestDetail = jsonObject.getJSONObject("requestdetails")
            // With a range of 20, a page of 20 items sets hasMoreSubscribers to true, while 15
            // items leave it false.
            val count = requestDetail.getInt("range")
            // a full page suggests more subscribers can be fetched
            if(arrayLength >= count) hasMoreSubscribers = true
            (callback as ZCSubscriberDataContract.GetSubscriberListCallback).onSubscriberListLoaded(subscribers, hasMoreSubscribers , From.NETWORK)
        } else {
            // An empty array gives no list callback at all; callers get onDataNotAvailable with
            // NO_SERVER_DATA.
            callback.onDataNotAvailable(appError = AppError(errorType = ErrorType.NO_SERVER_DATA))
        }
    }
}
