/*
 * Converts contact JSON payloads into domain models, and keeps no state between calls.
 * parseContacts walks an array of contact objects and appends one Subscriber per entry to a list
 * the caller supplies. parseContactDetail reads one detail object with basic, inference,
 * campaign-summary and optional custom-field sections, and assembles a SubscriberDetail from
 * ordered maps and sorted field lists. Both rely on org.json behaviour: opt reads give an empty
 * string for an absent key, while get reads throw JSONException, so only the sections read with
 * get are required.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.datasource.contacts.parser.GetSubscriberDetailParser
import com.zoho.campaigns.datasource.contacts.parser.GetSubscriberListParser
import com.zoho.campaigns.domain.contacts.Field
import com.zoho.campaigns.domain.contacts.FieldType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import org.json.JSONArray
import org.json.JSONObject

object SubscriberUtil {
    /**
     * Appends to subscriberList without clearing it, so entries build up across calls; the list
     * gets one Subscriber per array element, in array order.
     */
    fun parseContacts(listOfDetails: JSONArray, subscriberList: ArrayList<Subscriber>) {
        for (i in 0 until listOfDetails.length()) {
            val jObj = listOfDetails.getJSONObject(i)
            // A non-empty SUBSCRIBER_SCORE wins; an absent or empty value falls back to
            // TOTAL_SCORE. For example, an empty subscriber score with a total of "42" gives 42.
            // toInt throws NumberFormatException when the chosen string is empty or not an
            // integer, which ends the loop part way through.
            val score: Int =
                if ((jObj.optString(GetSubscriberListParser.SUBSCRIBER_SCORE) == "")) {
                    (jObj.optString(GetSubscriberListParser.TOTAL_SCORE)).toInt()
                } else {
                    (jObj.optString(GetSubscriberListParser.SUBSCRIBER_SCORE)).toInt()
                }
            subscriberList.add(
                Subscriber(
                    firstName = jObj.optString(GetSubscriberListParser.FIRST_NAME),
                    lastName = jObj.optString(GetSubscriberListParser.LAST_NAME),
                    email = jObj.optString(GetSubscriberListParser.EMAIL_ADDRESS),
                    number = jObj.optString(GetSubscriberListParser.PHONE_NUMBER),
                    company = jObj.optString(GetSubscriberListParser.COMPANY_NAME),
                    score = score
                )
            )
        }
    }

    /**
     * The BASIC, INFERENCE and CAMPAIGN_SUMMARY sections must exist or getJSONObject throws; only
     * the custom-field section may be absent.
     */
    fun parseContactDetail(contactDetails: JSONObject): SubscriberDetail {
        val basicObj = contactDetails.getJSONObject(GetSubscriberDetailParser.BASIC)
        val infObj = contactDetails.getJSONObject(GetSubscriberDetailParser.INFERENCE)
        val campaignSummary = contactDetails.getJSONObject(GetSubscriberDetailParser.CAMPAIGN_SUMMARY)
        // optJSONObject gives null when this section is missing, which leaves both custom-field
        // sources null and both field lists empty. When the section is present, both nested
        // objects it names must exist or getJSONObject throws.
        val customFieldsObj = contactDetails.optJSONObject(GetSubscriberDetailParser.CUSTOM_FIELD)
        val accountsCustomFieldsObj =
            customFieldsObj?.getJSONObject(GetSubscriberDetailParser.ACCOUNTS_CUSTOM_FIELD)
        val customFields = customFieldsObj?.getJSONObject(GetSubscriberDetailParser.CUSTOM_FIELDS)

        val firstName: String = basicObj.optString(GetSubscriberDetailParser.FIRST_NAME)
        val lastName: String = basicObj.optString(GetSubscriberDetailParser.LAST_NAME)
        val emailHash: String = basicObj.optString(GetSubscriberDetailParser.EMAIL_HASH)
        val emailAddress: String = basicObj.optString(GetSubscriberDetailParser.EMAIL_ADDRESS)
        // Spaces are stripped, so "+91 98765 43210" becomes "+919876543210"; the mobile number
        // below gets the same treatment.
        val number: String = basicObj.optString(GetSubscriberDetailParser.PHONE_NUMBER).replace(" ", "")
        val company: String = basicObj.optString(GetSubscriberDetailParser.COMPANY_NAME)
        val createdTime: String = basicObj.optString(GetSubscriberDetailParser.CREATED_TIME)
        val lastModifiedTime: String = basicObj.optString(GetSubscriberDetailParser.LAST_MODIFIED_TIME)
        val position: String = basicObj.optString(GetSubscriberDetailParser.TITLE)
        val industry: String = basicObj.optString(GetSubscriberDetailParser.JOB_TITLE)
        val mobile: String = basicObj.optString(GetSubscriberDetailParser.MOBILE_NUMBER).replace(" ", "")
        val leadSource: String = basicObj.optString(GetSubscriberDetailParser.LEAD_SOURCE)
        val leadScore: String = basicObj.optString(GetSubscriberDetailParser.LEAD_SCORE)
        // Outer whitespace is trimmed and inner spaces are removed, so " my site " becomes
        // "mysite".
        val socialWebsite: String =
            basicObj.optString(GetSubscriberDetailParser.WEBSITE).trim().replace(" ", "")
        val socialTwitter: String = basicObj.optString(GetSubscriberDetailParser.TWITTER_HANDLE)
        val socialFacebook: String = basicObj.optString(GetSubscriberDetailParser.FACEBOOK_HANDLE)
        val socialLinkedin: String = basicObj.optString(GetSubscriberDetailParser.LINKEDIN_HANDLE)
        val latitude: String = basicObj.optString(GetSubscriberDetailParser.LATITUDE)
        val longitude: String = basicObj.optString(GetSubscriberDetailParser.LONGITUDE)
        val notes: String = basicObj.optString(GetSubscriberDetailParser.NOTE)
        val consentStatus = basicObj.optString(GetSubscriberDetailParser.CONSENT_STATUS)
        val secondaryEmail = basicObj.optString(GetSubscriberDetailParser.SECONDARY_EMAIL)

        val clicks: String = campaignSummary.optString(GetSubscriberDetailParser.CLICK_COUNT)
        val opens: String = campaignSummary.optString(GetSubscriberDetailParser.OPENS_COUNT)
        // Counts arrive as strings. Delivered is recomputed as an integer difference and stored
        // back as a string: a total of "20" and a deleted count of "3" give "17". If either value
        // is missing, the empty string makes toInt throw.
        var delivered: String =
            campaignSummary.optString(GetSubscriberDetailParser.TOTAL_COUNT)
        // Delivered count is the total sent minus the deleted ones
        delivered =
            (delivered.toInt() - campaignSummary.optString(GetSubscriberDetailParser.DELETE_COUNT).toInt()).toString()

        // Reads the same INFERENCE section as infObj; it feeds the second, wider inference map
        // below.
        val inferenceObj: JSONObject =
            contactDetails.getJSONObject(GetSubscriberDetailParser.INFERENCE)

        var address: LinkedHashMap<String, String> = LinkedHashMap()
        val addressFields = arrayOf(
            GetSubscriberDetailParser.ADDRESS,
            GetSubscriberDetailParser.CITY,
            GetSubscriberDetailParser.STATE,
            GetSubscriberDetailParser.ZIPCODE,
            GetSubscriberDetailParser.COUNTRY
        )
        // A key is kept only when it is present, not the literal "null" (how getString renders a
        // JSON null) and non-empty. The LinkedHashMap keeps the address, city, state, zip, country
        // order.
        for (field in addressFields) {
            if ((basicObj.has(field)) && (!basicObj.getString(field).equals("null")) && basicObj.getString(
                    field
                ).isNotEmpty()
            ) {
                address[field] = basicObj.getString(field)
            }
        }

        // Insertion order is website, Twitter, Facebook, LinkedIn; handles that fail the emptiness
        // check are left out.
        var socialHandles: LinkedHashMap<String, String> = LinkedHashMap();
        if (!socialWebsite.isNullOrEmpty()) {
            socialHandles[GetSubscriberDetailParser.WEBSITE] = socialWebsite;
        }

        if (!socialTwitter.isNullOrEmpty()) {
            socialHandles[GetSubscriberDetailParser.TWITTER_HANDLE] = socialTwitter;
        }

        if (!socialFacebook.isNullOrEmpty()) {
            socialHandles[GetSubscriberDetailParser.FACEBOOK_HANDLE] = socialFacebook;
        }

        if (!socialLinkedin.isNullOrEmpty()) {
            socialHandles[GetSubscriberDetailParser.LINKEDIN_HANDLE] = socialLinkedin;
        }

        val inference = LinkedHashMap<String, String>()
        val inferenceFields = arrayOf(
            GetSubscriberDetailParser.CONTACT_LAST_USED_BROWSER,
            GetSubscriberDetailParser.CONTACT_LAST_USED_DEVICE,
            GetSubscriberDetailParser.CONTACT_LAST_USED_OS,
            GetSubscriberDetailParser.LAST_RECEIVED_NAME,
            GetSubscriberDetailParser.LAST_RECEIVED_PERIOD,
            GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED,
            GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED,
            GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_REFERRED
        )
        // Missing keys are skipped rather than read, and any value that is exactly "0" is dropped,
        // so zero counts are not shown.
        for (field in inferenceFields) {
            if (infObj.has(field)) {
                val value = infObj.getString(field)
                if ("0" != value) {
                    inference[field] = value
                }
            }
        }

        // Gives a second view of the same inference data with the same "0" filter. It reorders the
        // fields, drops NUM_OF_LISTS_CONTACT_IS_REFERRED and adds the last-opened name and period.
        // This map goes out as subscriberInferenceMap, while the first one goes out as inference.
        val finalInfDetails = LinkedHashMap<String, String>()
        val finalInfFields = arrayOf(
            GetSubscriberDetailParser.CONTACT_LAST_USED_BROWSER,
            GetSubscriberDetailParser.CONTACT_LAST_USED_DEVICE,
            GetSubscriberDetailParser.CONTACT_LAST_USED_OS,
            GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED,
            GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED,
            GetSubscriberDetailParser.LAST_OPENED_NAME,
            GetSubscriberDetailParser.LAST_OPENED_PERIOD,
            GetSubscriberDetailParser.LAST_RECEIVED_NAME,
            GetSubscriberDetailParser.LAST_RECEIVED_PERIOD
        )

        for (field in finalInfFields) {
            if (inferenceObj.has(field) && "0" != inferenceObj.getString(field)) {
                finalInfDetails[field] = (inferenceObj.getString(field))
            }
        }

        var fieldsArrayList =
            ArrayList<Field>()
        // keys() iterates in the JSON object's own order. Each entry must be an object holding
        // FIELD_VALUE, or getString throws. DISPLAY_LABEL is read only for non-empty values, and
        // those become CUSTOM fields.
        val customFieldsKeys = customFields?.keys()
        if (customFieldsKeys != null) {
            for (fieldName in customFieldsKeys) {
                val fieldObj = customFields!!.getJSONObject(fieldName)
                val value = fieldObj.getString(GetSubscriberDetailParser.FIELD_VALUE)
                if (value.isNotNullOrEmpty()) {
                    val fName: String = fieldObj.getString(GetSubscriberDetailParser.DISPLAY_LABEL)
                    fieldsArrayList.add(
                        Field(
                            fName,
                            value,
                            FieldType.CUSTOM
                        )
                    )
                }
            }
        }
        // Sorting uses Field's natural ordering, so the output order does not depend on JSON key
        // order.
        fieldsArrayList.sort()

        var accFields =
            ArrayList<Field>()
        // Same walk as for the custom fields, over the accounts section. Entries are tagged
        // ACCOUNT_CUSTOM and sorted in their own list, so the two lists never mix.
        val accCustomFieldsKeys = accountsCustomFieldsObj?.keys()
        if (accCustomFieldsKeys != null) {
            for (fieldName in accCustomFieldsKeys) {
                val fieldObj = accountsCustomFieldsObj!!.getJSONObject(fieldName)
                val value = fieldObj.getString(GetSubscriberDetailParser.FIELD_VALUE)
                if (value.isNotNullOrEmpty()) {
                    val fName: String = fieldObj.getString(GetSubscriberDetailParser.DISPLAY_LABEL)
                    accFields.add(
                        Field(
                            fName,
                            value,
                            FieldType.ACCOUNT_CUSTOM
                        )
                    )
                }
            }
        }
        accFields.sort()

        // This Subscriber is built from basic fields only and gets no score. The email hash is
        // passed as the image value, and the TITLE and JOB_TITLE reads go out as title and
        // jobTitle.
        return SubscriberDetail(
            subscriber = Subscriber(firstName, lastName, emailAddress, number, company),
            subscriberImageUrl = emailHash,
            title = position,
            mobileNumber = mobile,
            jobTitle = industry,
            createdTime = createdTime,
            lastModifiedTime = lastModifiedTime,
            leadScore = leadScore,
            leadSource = leadSource,
            socialHandles = socialHandles,
            inference = inference,
            customFields = fieldsArrayList,
            latitude = latitude,
            longitude = longitude,
            openCount = opens,
            clickCount = clicks,
            totalCount = delivered,
            note = notes,
            consentStatus = consentStatus,
            subscriberInferenceMap = finalInfDetails,
            addressMap = address,
            secondaryEmail = secondaryEmail,
            accountCustomFields = accFields
        )
    }
}
