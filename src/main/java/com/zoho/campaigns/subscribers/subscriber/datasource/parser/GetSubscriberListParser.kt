/*
 * Turns a JSON subscriber-list response into Subscriber objects and hands them to the
 * subscriber-list callback, or reports that the server sent no data. parseSuccess reads the
 * list_of_details array, maps each entry's name, email, phone and company, then compares the array
 * length with requestdetails.range to decide whether more may be loaded. When the array is
 * non-empty, the callback given to the constructor must be a GetSubscriberListCallback, or the
 * cast fails.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class GetSubscriberListParser(
  responseString: String,
  callback: AppDataSource.AppCallback
) : BaseParser(responseString, callback) {

  companion object {
    val LIST_OF_DETAILS = "list_of_details"
    val FIRST_NAME = "firstname"
    val LAST_NAME = "lastname"
    val COMPANY_NAME = "companyname"
    val PHONE_NUMBER = "phone"
    val EMAIL_ADDRESS = "contact_email"
  }

  @Throws(JSONException::class)
  override fun parseSuccess() {
    val jsonObject = JSONObject(responseString)
    val jsonArray = jsonObject.getJSONArray(LIST_OF_DETAILS)
    val len = jsonArray.length()

    // An empty array skips the cast and sends NO_SERVER_DATA to onDataNotAvailable.
    if (len > 0) {
      (callback as ZCSubscriberDataContract.GetSubscriberListCallback).apply {

        val subscriberList: ArrayList<Subscriber> = ArrayList()

        for (i in 0 until len) {
          val obj = jsonArray.getJSONObject(i)
          // optString gives an empty string for a missing key, so an entry with missing fields
          // still yields a Subscriber.
          val firstName = obj.optString(FIRST_NAME)
          val lastName = obj.optString(LAST_NAME)
          val emailId = obj.optString(EMAIL_ADDRESS)
          val phoneNumber = obj.optString(PHONE_NUMBER)
          val companyName = obj.optString(COMPANY_NAME)
          subscriberList.add(
            Subscriber(
              firstName = firstName,
              lastName = lastName,
              emailAddress = emailId,
              phoneNumber = phoneNumber,
              companyName = companyName
            )
          )
        }

        // getJSONObject and getInt throw JSONException if these keys are missing; with range 20,
        // 20 entries set isLoadMoreAvailable true and 12 set it false.
        val range = jsonObject.getJSONObject("requestdetails").getInt("range")
        callback.onSubscriberListLoaded(
          subscriberList = subscriberList,
          isLoadMoreAvailable = len >= range,
          from = From.NETWORK
        )
      }
    } else {
      callback.onDataNotAvailable(AppError(errorType = ErrorType.NO_SERVER_DATA))
    }
  }

}
