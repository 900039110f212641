/*
 * Converts a campaign recipient response into Subscriber objects for a GetSubscriberListCallback.
 * Each entry of list_of_details becomes one Subscriber in the same order. The callback also gets a
 * flag that compares the returned count with the requested range, and From.NETWORK as the source.
 * An empty array goes to onDataNotAvailable instead, so listeners never receive an empty list.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.Subscriber
import org.json.JSONObject

class GetCampaignRecipientListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val json = JSONObject(responseString)
        val contacts = json.getJSONArray(LIST_OF_DETAILS)
        val count = contacts.length()

        // requestdetails.range is read only in this branch; with a range of 20, 20 entries give
        // true and 15 give false.
        if (count > 0) {
            (callback as ZCSubscriberDataContract.GetSubscriberListCallback).onSubscriberListLoaded(List(count) {
                val contact = contacts.getJSONObject(it)

                with(contact) {
                    val firstName = optString(FIRST_NAME)
                    val lastName = optString(LAST_NAME)
                    val emailAddress = optString(EMAIL_ADDRESS)
                    val phoneNumber = optString(PHONE_NUMBER)
                    val companyName = optString(COMPANY_NAME)
                    // optString does not throw on a missing field, so an incomplete entry still
                    // yields a Subscriber.
                    Subscriber(firstName, lastName, emailAddress, phoneNumber, companyName)
                }
            }, count >= json.getJSONObject("requestdetails").getInt("range"), From.NETWORK)

        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        val LIST_OF_DETAILS = "list_of_details"
        val FIRST_NAME = "contactfn"
        val LAST_NAME = "contactln"
        val COMPANY_NAME = "companyname"
        val PHONE_NUMBER = "phone"
        val EMAIL_ADDRESS = "contactemailaddress"
    }

}
