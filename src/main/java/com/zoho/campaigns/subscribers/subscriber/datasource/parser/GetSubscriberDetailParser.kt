/*
 * Turns one contact's JSON response into a SubscriberDetail and hands it to the callback, marked
 * as coming from the network. parseSuccess reads the contact_details object and gathers data from
 * four places: plain fields from basic, nonzero counters and last-used data from inference, and
 * labelled values from the two custom-field maps. It then builds a Subscriber and wraps it with
 * the rest. If a required object is missing, org.json throws JSONException before the callback
 * runs, so the callback gets either a full result or nothing.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.detail.Field
import com.zoho.campaigns.subscribers.subscriber.detail.FieldType
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import org.json.JSONException
import org.json.JSONObject

/**
 * BaseParser holds the raw response and the callback. This class supplies only the success path,
 * which reads responseString and casts callback to the subscriber-detail callback type.
 */
class GetSubscriberDetailParser(response: String, callback: AppDataSource.AppCallback) : BaseParser(response, callback) {

    /**
     * Parsing and delivery happen in one pass, and any exception thrown here leaves the method
     * before onSubscriberLoaded is reached.
     */
    @Throws(JSONException::class)
    override fun parseSuccess() {
        val responseString = this.responseString
        val jsonObject = JSONObject(responseString)
        // Unlike the optString reads below, getJSONObject throws when the key is absent. That
        // makes contact_details and the five nested objects read next required.
        val subscriberDetailJsonObject = jsonObject.getJSONObject(CONTACT_DETAILS)

        val basic = subscriberDetailJsonObject.getJSONObject(BASIC)
        val inference = subscriberDetailJsonObject.getJSONObject(INFERENCE)
        val customFieldObject = subscriberDetailJsonObject.getJSONObject(CUSTOM_FIELD)
        val accountCutomFieldObject = customFieldObject.getJSONObject(ACCOUNTS_CUSTOM_FIELD)
        val customFieldsObject = customFieldObject.getJSONObject(CUSTOM_FIELDS)

        // optString gives an empty string for a missing key, so every basic field is non-null and
        // absent ones arrive empty.
        val firstName = basic.optString(FIRST_NAME)
        val lastName = basic.optString(LAST_NAME)
        // The hash must have at least two characters, because the next step keeps everything from
        // index 2. For example, "abcdef" becomes "cdef", while an absent hash is empty and makes
        // substring throw.
        val emailHashValue = basic.optString(EMAIL_HASH)

        /* DROP THE TWO-CHARACTER PREFIX OF THE EMAIL HASH VALUE */
        val actualEmailHashValue = emailHashValue.substring(2, emailHashValue.length)
        val emailAddress = basic.optString(EMAIL_ADDRESS)

        /* REMOVE ALL EMPTY SPACE IN STRING */
        val phoneNumber = basic.optString(PHONE_NUMBER).replace(" ", "")
        val companyName = basic.optString(COMPANY_NAME)
        val createdTime = basic.optString(CREATED_TIME)
        val lastModifiedTime = basic.optString(LAST_MODIFIED_TIME)
        val title = basic.optString(TITLE)
        val jobTitle = basic.optString(JOB_TITLE)

        /* REMOVE ALL EMPTY SPACE IN STRING */
        val mobileNumber = basic.optString(MOBILE_NUMBER).replace(" ", "")
        val leadSource = basic.optString(LEAD_SOURCE)
        val leadScore = basic.optString(LEAD_SCORE)

        /* REMOVE ALL EMPTY SPACE IN STRING */
        val website = basic.optString(WEBSITE).trim().replace(" ", "")
        val twitterHandle = basic.optString(TWITTER_HANDLE)
        val facebookHandle = basic.optString(FACEBOOK_HANDLE)
        val linkedInHandle = basic.optString(LINKEDIN_HANDLE)

        // The coordinates stay strings and are not parsed, so any value passes through unchanged.
        val latitude = basic.optString(LATITUDE)
        val longitude = basic.optString(LONGITUDE)

        // Insertion order is kept, so entries appear as website, Twitter, Facebook, LinkedIn, each
        // keyed by its JSON key constant, and empty ones are left out. The website has already
        // been trimmed and stripped of spaces, so " a b.com " becomes "ab.com".
        val socialProfiles = LinkedHashMap<String, String>()
        if (!website.isNullOrEmpty()) {
            socialProfiles[WEBSITE] = website
        }
        if (!twitterHandle.isNullOrEmpty()) {
            socialProfiles[TWITTER_HANDLE] = twitterHandle
        }
        if (!facebookHandle.isNullOrEmpty()) {
            socialProfiles[FACEBOOK_HANDLE] = facebookHandle
        }
        if (!linkedInHandle.isNullOrEmpty()) {
            socialProfiles[LINKEDIN_HANDLE] = linkedInHandle
        }

        val subscriberInfo = LinkedHashMap<String, String>()
        // The order of this array sets the order of the subscriberInfo entries.
        val inferenceDataKeyArray = arrayOf(
                CONTACT_LAST_USED_BROWSER, CONTACT_LAST_USED_DEVICE, CONTACT_LAST_USED_OS,
                LAST_RECEIVED_NAME, LAST_RECEIVED_PERIOD, NUM_OF_LISTS_CONTACT_IS_ADDED,
                NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED, NUM_OF_LISTS_CONTACT_IS_REFERRED)

        for (key in inferenceDataKeyArray) {
            if (inference.has(key)) {
                val data = inference.optString(key)
                // An absent key or a value of exactly "0" is dropped, but "00" or "0.0" would
                // still be kept.
                if ("0" != data)
                    subscriberInfo[key] = data
            }
        }

        /* CONTACT CUSTOM DATA */
        val customDetails = ArrayList<Field>()
        // Each entry under customfields must be an object with field_value and display_label,
        // because getString throws if either is missing. Entries with empty values are skipped,
        // and the list follows the key iterator's order.
        val customFieldKeys = customFieldsObject.keys()
        while (customFieldKeys.hasNext()) {
            val customDetail = customFieldsObject.getJSONObject(customFieldKeys.next())
            val fieldValue = customDetail.getString(FIELD_VALUE)
            if (fieldValue.isNotNullOrEmpty()) {
                val displayLabel = customDetail.getString(DISPLAY_LABEL)
                customDetails.add(Field(displayLabel, fieldValue, FieldType.CUSTOM))
            }
        }

        /* COMPANY CUSTOM DATA */
        val companyDetails = ArrayList<Field>()
        // Same rules as the contact loop above, but these results are tagged ACCOUNT_CUSTOM and
        // kept in their own list.
        val accountCustomFieldKeys = accountCutomFieldObject.keys()
        while (accountCustomFieldKeys.hasNext()) {
            val companyDetail = accountCutomFieldObject.getJSONObject(accountCustomFieldKeys.next())
            val fieldValue = companyDetail.getString(FIELD_VALUE)
            if (fieldValue.isNotNullOrEmpty()) {
                val fieldName = companyDetail.getString(DISPLAY_LABEL)
                companyDetails.add(Field(fieldName, fieldValue, FieldType.ACCOUNT_CUSTOM))
            }
        }

        val subscriber = Subscriber(firstName, lastName, emailAddress, phoneNumber, companyName)
        // The arguments are positional, so their order must match SubscriberDetail's constructor.
        // The callback that receives the result must implement GetSubscriberDetailCallback, or the
        // cast throws ClassCastException.
        val subscriberDetail = SubscriberDetail(subscriber,
                actualEmailHashValue, title, mobileNumber, jobTitle, lastModifiedTime,
                leadSource, leadScore, socialProfiles, subscriberInfo, customDetails,
                companyDetails, latitude, longitude
        )
        (callback as ZCSubscriberDataContract.GetSubscriberDetailCallback).onSubscriberLoaded(subscriberDetail, From.NETWORK)
    }

    /**
     * These are the JSON keys of the response. The social-profile and inference keys are also the
     * map keys stored in SubscriberDetail, so code reading those maps must use the same constants.
     */
    companion object {
        val CONTACT_DETAILS = "contact_details"
        val BASIC = "basic"
        val FIRST_NAME = "firstname"
        val LAST_NAME = "lastname"
        val EMAIL_HASH = "emailhash"
        val PHONE_NUMBER = "phone"
        val EMAIL_ADDRESS = "contact_email"
        val COMPANY_NAME = "companyname"
        val CREATED_TIME = "added_time_string"
        val LAST_MODIFIED_TIME = "last_updated_time_string"
        val JOB_TITLE = "job_title"
        val TITLE = "title"
        val MOBILE_NUMBER = "mobile"
        val LEAD_SOURCE = "lead_source"
        val LEAD_SCORE = "leadscore"
        val WEBSITE = "website"
        val TWITTER_HANDLE = "twitter_handle"
        val FACEBOOK_HANDLE = "facebook_handle"
        val LINKEDIN_HANDLE = "linkedin_handle"
        val INFERENCE = "inference"
        val NUM_OF_LISTS_CONTACT_IS_ADDED = "numofcontactadded"
        val NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED = "numofcontactsubscribed"
        val NUM_OF_LISTS_CONTACT_IS_REFERRED = "numofcontactreffered"
        val LAST_RECEIVED_NAME = "lastrecievedname"
        val LAST_RECEIVED_PERIOD = "lastrecievedperiod"
        val LAST_RECEIVED_TIME = "lastrecievedtime"
        val CONTACT_LAST_USED_BROWSER = "contactlastusedbrowser"
        val CONTACT_LAST_USED_DEVICE = "contactlastuseddevice"
        val CONTACT_LAST_USED_OS = "contactlastusedos"
        val CUSTOM_FIELD = "customfield"
        val ACCOUNTS_CUSTOM_FIELD = "accounts_customfield"
        val CUSTOM_FIELDS = "customfields"
        val DISPLAY_LABEL = "display_label"
        val FIELD_VALUE = "field_value"
        val LATITUDE = "ip_latitude"
        val LONGITUDE = "ip_longitude"
    }
}
