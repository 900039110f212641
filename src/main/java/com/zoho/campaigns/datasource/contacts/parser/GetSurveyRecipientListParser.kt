/*
 * Builds SurveyRecipient objects from a JSON response whose contacts object maps each key to that
 * contact's details, then passes them to the survey-recipient callback with a flag saying whether
 * more may follow. An empty contacts object is reported as missing server data. The callback is
 * cast to ZCSubscriberDataContract.GetSurveyRecipientListCallback, so only that callback type
 * works for a non-empty response.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient
import org.json.JSONObject

class GetSurveyRecipientListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    companion object{
        val CONTACTS = "contacts"
        val CONTACT_FN = "contactFN"
        val CONTACT_LN = "contactLN"
        val CONTACT_CLICK_COUNT = "contactClickedTime"
    }

    override fun parseSuccess() {
        val response = responseString
        val jsonObject = JSONObject(response)
        val contactsObject = jsonObject.getJSONObject(CONTACTS)
        val keysIterator = contactsObject.keys()
        val listLength = contactsObject.length()

        if (listLength > 0) {
            val surveyRecipient = ArrayList<SurveyRecipient>()

            // Each key of the contacts object is the recipient's email address
            while (keysIterator.hasNext()) {
                val mapKey = keysIterator.next()
                val contactDetails = contactsObject.getJSONObject(mapKey)
                // optString and optInt give an empty string and 0 when a field is absent, so a
                // partial entry still yields a recipient. A value that is not an object makes
                // getJSONObject throw.
                val contactFN = contactDetails.optString(CONTACT_FN)
                val contactLN = contactDetails.optString(CONTACT_LN)
                val clickStatus = contactDetails.optInt(CONTACT_CLICK_COUNT)
                surveyRecipient.add(SurveyRecipient(contactFN, contactLN, mapKey, clickStatus))
            }

            // listLength counts keys, so 25 contacts against a range of 25 give true.
            val requestRange = jsonObject.getJSONObject("requestdetails").getInt("range")
            (callback as ZCSubscriberDataContract.GetSurveyRecipientListCallback).onSurveyRecipientListLoaded(surveyRecipient, listLength >= requestRange, From.NETWORK)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }
}
