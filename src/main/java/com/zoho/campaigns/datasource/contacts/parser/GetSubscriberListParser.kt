/*
 * Turns a paged JSON response of subscribers into Subscriber objects and passes them to the
 * subscriber-list callback, together with a flag saying whether another page may exist. An empty
 * page is reported as missing server data instead. SubscriberUtil.parseContacts fills the list in
 * place from the array. The callback is cast to
 * ZCSubscriberDataContract.GetSubscriberListCallback, so any other callback type fails with a
 * ClassCastException on a non-empty page.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.util.SubscriberUtil
import org.json.JSONObject

class GetSubscriberListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val listOfDetailsArray = jsonObject.getJSONArray(LIST_OF_DETAILS)
        val listLength = listOfDetailsArray.length()
        if (listLength > 0) {
            val subscriberList = ArrayList<Subscriber>()
            SubscriberUtil.parseContacts(listOfDetailsArray, subscriberList)
            // The range is read only for a non-empty page. With a range of 20, 20 entries give
            // true and 13 entries give false.
            val requestRange = jsonObject.getJSONObject("requestdetails").getInt("range")
            // A full page (at least the requested range) means more entries may follow
            (callback as ZCSubscriberDataContract.GetSubscriberListCallback).onSubscriberListLoaded(subscriberList, listLength >= requestRange, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        val LIST_OF_DETAILS = "list_of_details"
        val FIRST_NAME = "firstname"
        val LAST_NAME = "lastname"
        val COMPANY_NAME = "companyname"
        val PHONE_NUMBER = "phone"
        val EMAIL_ADDRESS = "contact_email"
        val SUBSCRIBER_SCORE = "subscriber_score"
        val TOTAL_SCORE = "total_score"
    }
}
