/*
 * Builds SurveyRecipient objects from a JSON response whose contacts object maps each email
 * address to a record with first name, last name and click count, then passes them to the
 * survey-recipient callback. Keys are walked with the iterator from keys(), so list order follows
 * that iterator. The number of contacts is compared with requestdetails.range to set
 * isLoadMoreAvailable, and an empty contacts object reports NO_SERVER_DATA instead.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class GetSurveyRecipientListParser(
  responseString: String,
  callback: AppDataSource.AppCallback
) : BaseParser(responseString, callback) {

  companion object {
    val CONTACTS = "contacts"
    val CONTACT_FN = "contactFN"
    val CONTACT_LN = "contactLN"
    val CONTACT_CLICK_COUNT = "contactClickedTime"
  }

  @Throws(JSONException::class)
  override fun parseSuccess() {
    val jsonObject = JSONObject(responseString)
    val contactsObject = jsonObject.getJSONObject(CONTACTS)
    val keys = contactsObject.keys()
    val len = contactsObject.length()

    if (len > 0) {
      (callback as ZCSubscriberDataContract.GetSurveyRecipientListCallback).apply {

        val recipientList: ArrayList<SurveyRecipient> = ArrayList()

        while (keys.hasNext()) {
          // Each key of the contacts object is the recipient's email address
          val emailId = keys.next()
          val obj = contactsObject
            .getJSONObject(emailId)
          val firstName = obj.optString(CONTACT_FN)
          val lastName = obj.optString(CONTACT_LN)
          // optInt yields 0 when the count is absent or not numeric, so such recipients show zero
          // clicks.
          val clickCount = obj.optInt(CONTACT_CLICK_COUNT)
          recipientList.add(
            SurveyRecipient(
              firstName = firstName,
              lastName = lastName,
              emailAddress = emailId,
              clickCount = clickCount
            )
          )
        }

        // Here len counts the keys of contacts, so 10 contacts with range 10 sets
        // isLoadMoreAvailable true.
        val range = jsonObject.getJSONObject("requestdetails").getInt("range")
        callback.onSurveyRecipientListLoaded(
          surveyRecipientList = recipientList,
          isLoadMoreAvailable = len >= range,
          from = From.NETWORK
        )
      }
    } else {
      callback.onDataNotAvailable(AppError(errorType = ErrorType.NO_SERVER_DATA))
    }
  }

}
